/*
 * Opens viewFinish for the document being edited and passes the editor's selectedItem under the
 * "_selected_item" extra.
 */
package com.seldetra.scantopdffree;

import android.content.Intent;
import android.view.View;

final class ContinueClickListener implements View.OnClickListener
{
	final viewEdit activity;

	ContinueClickListener(viewEdit a)
	{
		activity = a;
	}

	public final void onClick(View view)
	{
		activity.startActivity(new Intent(activity, viewFinish.class).putExtra("_selected_item", activity.selectedItem));
	}
}
