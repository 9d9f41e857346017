/*
 * Opens the sort choices for viewList through its listDialog helper. It wires
 * SortOptionClickListener onto the helper's list view and keeps the dialog in currentDialog so it
 * can be closed after a pick.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.view.View;

final class SortButtonListener implements View.OnClickListener
{
	final viewList list;

	SortButtonListener(viewList l)
	{
		list = l;
	}

	/**
	 * The labels must stay identical to the ones SortOptionClickListener compares against.
	 */
	public final void onClick(View view)
	{
		String[] itemName = { "Date ascending", "Date descending", "Name ascending", "Name descending" };
		String[] itemDesc = { "", "", "", "" };
		AlertDialog.Builder dialog = list.listDialog.createDialog(list, "", itemName, itemDesc, itemName);
		list.listDialog.listView.setOnItemClickListener(new SortOptionClickListener(list));
		list.currentDialog = dialog.show();
	}
}
