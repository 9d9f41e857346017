/*
 * Applies the name typed in the rename dialog to the selected document folder. A trailing .pdf in
 * any letter case is stripped. The name is then checked against existing folders and rejected when
 * blank or starting with a space. Only then is the folder renamed in place inside the saved
 * directory, and the folder list is reloaded in every case.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

import java.io.File;

final class RenameClickListener implements DialogInterface.OnClickListener
{
	final FileActionChoiceListener parent;

	RenameClickListener(FileActionChoiceListener l) {
		parent = l;
	}

	public final void onClick(DialogInterface dialog, int id)
	{	
		
		String newName = parent.parent.list.fileBrowser.nameInput.getText().toString();
		
		// Report.PDF becomes Report, since the folder carries the document's name.
		if(newName.toLowerCase().endsWith(".pdf"))
			newName = newName.substring( 0, newName.length()-4 ) ;
		
		String newFolderPath = DataAll.getSavedDir(parent.parent.list)+newName+"/";
		// An existing target is reported before the blank-name check; an empty name's path is the
		// saved folder itself, so it goes on to that check.
		if(!newName.equals("") && FileUtils.fileExists(newFolderPath)) {
			AppUtils.showMessage(parent.parent.list, "Error", "This filename already exists. Please try again.", "Ok");
		} else
		if(newName.startsWith(" ") || newName.equals("")) {
			AppUtils.showMessage(parent.parent.list, "Error", "You need to enter a valid filename. Please try again.", "Ok");
        } else {
        					
        	String folderPath = DataAll.getSavedDir(parent.parent.list)+parent.parent.list.folderName+"/";
        	
        	File folder = new File(folderPath);
            File newFolder = new File(DataAll.getSavedDir(parent.parent.list)+newName+"/");
            // renameTo reports failure by returning false rather than by throwing.
            if(!folder.renameTo(newFolder))
            	AppUtils.showMessage(parent.parent.list, "Error", "The file could not be renamed. Please try again.", "Ok");
        }
		
		DataAll.getInstance().loadFolders(parent.parent.list);
	}
}
