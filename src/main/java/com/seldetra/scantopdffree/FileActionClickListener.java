/*
 * Opens the action menu for a tapped row of the document list. It records the tapped folder name
 * in viewList.folderName and builds a four-entry dialog through listDialog. It then points the
 * shared list view at a FileActionChoiceListener, which acts on the choice.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class FileActionClickListener implements AdapterView.OnItemClickListener
{
	final viewList list;

	FileActionClickListener(viewList l)
	{
		list = l;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{		
		// The row position doubles as an index into DataAll.folderNames, so that list must be in
		// the same order as the displayed rows.
		list.folderName = DataAll.getInstance().folderNames.get(i);
		
		String folderPath = DataAll.getSavedDir(list)+list.folderName;
		FileUtils.fileExists(folderPath+"/1.pdf");
		
		// The three arrays run in parallel: entry k of each one describes row k of the dialog.
		String[]itemName = new String[4];
		String[]itemDesc = new String[4];
		String[]itemId = new String[4];

		itemName[0]="Edit";
		itemId[0]="Edit";
		itemDesc[0]="";
		
		itemName[1]="Rename";
		itemId[1]="Rename";
		itemDesc[1]="";
		
		itemName[2]="Information";
		itemId[2]="Information";
		itemDesc[2]="";
		
		itemName[3]="Delete";
		itemId[3]="Delete";
		itemDesc[3]="";
		
		AlertDialog.Builder dialog = list.listDialog.createDialog(
				list,
				"",
				itemId,
				itemDesc,
				itemName
				);
		
		// This replaces the sort listener on the shared list view, and the dialog is kept in
		// currentDialog so the choice listener can dismiss it.
		list.listDialog.listView.setOnItemClickListener(new FileActionChoiceListener(this));
		list.currentDialog = dialog.show();

	}
	
	
}
