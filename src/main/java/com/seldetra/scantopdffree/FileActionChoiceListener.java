/*
 * Acts on the entry picked from the per-file action dialog that FileActionClickListener opens. It
 * first dismisses that dialog, then reads the picked label from listDialog and branches on it.
 * Edit and Information start their activities with the folder name as the _selected_item extra.
 * Rename and Delete open dialogs whose listeners act later, and Open hands the folder's 1.pdf to a
 * viewer. Every branch works on viewList.folderName, which FileActionClickListener sets before
 * this listener is attached.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class FileActionChoiceListener implements AdapterView.OnItemClickListener
{
	final FileActionClickListener parent;

	FileActionChoiceListener(FileActionClickListener l)
	{
		parent = l;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		if( parent.list.currentDialog != null)
			parent.list.currentDialog.dismiss(); 
		
		// i is the row position in the dialog list, so getItem(i) yields the label that was set up
		// for that row.
		String name = parent.list.listDialog.getItem(i);
		
		if(name=="Edit")
		{	parent.list.startActivity(new Intent(parent.list, viewEdit.class).putExtra("_selected_item", parent.list.folderName)); } else 
		if(name=="Rename")
		{	
			// RenameClickListener later reads the entered name from fileBrowser.nameInput.
			AlertDialog.Builder dialog = parent.list.fileBrowser.buildFilenameDialog(parent.list, parent.list.folderName);
			dialog.setPositiveButton("Ok", new RenameClickListener(this));
			dialog.show();
		} else 
		if(name=="Information")
		{	parent.list.startActivity(new Intent(parent.list, viewInfo.class).putExtra("_selected_item", parent.list.folderName)); } else 
		if(name=="Delete")
		{	
			// setCancelable(false) means the dialog can only be left through Yes or No, so exactly
			// one of the two listeners runs.
			new AlertDialog.Builder(parent.list)
				.setTitle("Choice")
				.setMessage("Are you sure you want to delete it? This cannot be undone.")
				.setPositiveButton("Yes", new DeleteConfirmListener(this))
				.setNegativeButton("No", new DeleteCancelListener(this))
				.setCancelable( false )
				.create()
				.show();
			
		} else 
		if(name=="Open")
		{
			String folderPath = DataAll.getSavedDir(parent.list)+parent.list.folderName;
			// The PDF of a saved document sits in its folder as 1.pdf, so a folder named Report
			// opens the saved directory plus Report/1.pdf.
			String pdfFile = folderPath+"/1.pdf";
			
			try {
				Intent intent = new Intent();  
				intent.setAction(Intent.ACTION_VIEW);  
				Uri uri = Uri.parse( "file://" + pdfFile );  
				intent.setDataAndType(uri, "application/pdf");         
				// startActivity throws ActivityNotFoundException when no app matches, and the
				// catch below turns that into an error message.
				parent.list.startActivity(intent);
			}
			catch(Exception e){
				//when the user does not have a pdf viewer installed the exception is raised  
                //display a dialog here  
				AppUtils.showMessage(parent.list, "Error","We couldn't find a PDF viewer on your device. If you do have one please contact us at support@pdfvendor.example and let us know which one.","Ok");
			}
			
		}
		
		
	}
}
