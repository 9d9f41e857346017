/*
 * Opens the action menu for a tapped page row and stores the row in position, which
 * PageActionChoiceListener reads back through its parent reference once an action is picked.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class PageItemClickListener implements AdapterView.OnItemClickListener
{
	final viewEdit activity;
	// The clicked row, which indexes DataAll.pageNumbers.
	int position = 0;

	PageItemClickListener(viewEdit a)
	{
		activity = a;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		position = i;
		
		// The ids must match the labels PageActionChoiceListener compares against.
		String[] itemName = { "Edit", "Replace image", "Move up", "Move down", "Delete" };
		String[] itemDesc = { "", "", "", "", "" };
		
		AlertDialog.Builder dialog = activity.dialogs.createDialog(activity, "", itemName, itemDesc, itemName);
		activity.dialogs.listView.setOnItemClickListener(new PageActionChoiceListener(this));
		// Kept so that PageActionChoiceListener can dismiss the menu.
		activity.currentDialog = dialog.show();
	}
}
