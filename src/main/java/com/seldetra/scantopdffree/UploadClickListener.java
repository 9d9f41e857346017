/*
 * Starts uploading the current PDF to the URL typed in the upload dialog. It copies the URL and
 * the save flag into CacheController, then stores or clears them in preferences. It reopens the
 * progress dialog and hands the transfer to a new thread running UploadRunnable.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class UploadClickListener implements DialogInterface.OnClickListener
{
final CacheController parent;

	UploadClickListener(CacheController c) {
		parent = c;
	}

	public final void onClick(DialogInterface dialog, int id)
	{		
		
        parent.uploadUrl = parent.urlInput.getText().toString();
        parent.saveUrl = parent.saveCheckBox.isChecked();
        
        if(parent.saveUrl) {
            parent.prefs.putString("up_posttoserver_url", parent.uploadUrl);
            parent.prefs.putBoolean("up_posttoserver_save", parent.saveUrl);
        }
        else{
            // Unticking the box also wipes a previously saved URL.
            parent.prefs.putString("up_posttoserver_url", "");
            parent.prefs.putBoolean("up_posttoserver_save", false);
        }
		
        try{ parent.progressHelper.reset(); } catch(Exception e) {}
		try{ parent.progressHelper.show("Preparing..."); }catch(Exception e){}
		
		// The thread is kept in uploadThread, and the network work happens there rather than in
		// this click handler.
		parent.uploadThread = new Thread(new UploadRunnable(this));
		parent.uploadThread.start();
	}
}
