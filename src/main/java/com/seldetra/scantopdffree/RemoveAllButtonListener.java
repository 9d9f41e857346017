/*
 * Asks before removing every document from viewList. Only Yes reaches RemoveAllClickListener, and
 * because setCancelable(false) is set, Back or a tap outside cannot close the question without an
 * answer.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.view.View;

final class RemoveAllButtonListener implements View.OnClickListener
{
	final viewList list;

	RemoveAllButtonListener(viewList l)
	{
		list = l;
	}

	public final void onClick(View view)
	{
		new AlertDialog.Builder(list)
			.setTitle("Choice")
			.setMessage("Are you sure you want to remove all PDFs? This cannot be undone.")
			.setPositiveButton("Yes", new RemoveAllClickListener(list))
			.setNegativeButton("No", new CancelRemoveListener(list))
			.setCancelable(false)
			.create()
			.show();
	}
}
