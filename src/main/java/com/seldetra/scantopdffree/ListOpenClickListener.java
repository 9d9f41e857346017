/*
 * Opens the saved-document list by starting the viewList activity from the start screen when the
 * view is clicked.
 */
package com.seldetra.scantopdffree;

import android.content.Intent;
import android.view.View;

final class ListOpenClickListener implements View.OnClickListener
{
	final viewStart parent;

	ListOpenClickListener(viewStart s) {
		parent = s;
	}

	public final void onClick(View view)
	{
		parent.startActivity(new Intent(parent, viewList.class));
	}
}
