/*
 * Handles the Yes button of the delete confirmation. It builds the selected folder's path from the
 * saved directory and viewList.folderName, passes it to viewList.deleteFolder, reports the
 * deletion, then reloads the folder list so the view matches the disk.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final FileActionChoiceListener parent;

	DeleteConfirmListener(FileActionChoiceListener l) {
		parent = l;
	}

	public final void onClick(DialogInterface dialog, int id)
	{				
		String folderPath = DataAll.getSavedDir(parent.parent.list)+parent.parent.list.folderName+"/";
    	
    	viewList.deleteFolder(folderPath);
		
		AppUtils.showMessage(parent.parent.list, "Information", "The pdf has been deleted.", "Ok");
		
		DataAll.getInstance().loadFolders(parent.parent.list);
	}
}
