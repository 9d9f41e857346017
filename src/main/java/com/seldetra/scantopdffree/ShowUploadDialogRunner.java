/*
 * Runs on the UI thread after UploadTaskRunner has read the PDF bytes. It clears progress, then
 * loads the activity's CacheController with the activity, the bytes, a new ProgressHelper and a
 * new PrefsHelper. It restores the stored URL and save flag and builds a form with a URL field, a
 * save checkbox and an explanation. Upload goes to UploadClickListener and Cancel to
 * UploadCancelListener, and both get the same controller.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.widget.LinearLayout;

final class ShowUploadDialogRunner implements Runnable {
    final UploadTaskRunner outer;

    ShowUploadDialogRunner(final UploadTaskRunner outer) {
        this.outer = outer;
    }

    /**
     * Runs once the PDF bytes are loaded. It fills the CacheController held in the activity's
     * cache with fresh helpers before showing the form.
     */
    public final void run() {
        // hide progress
        try {
            // The activity is reached through three outer links: UploadTaskRunner, then
            // ShareOptionItemListener, then ShareOptionsClickListener.
            this.outer.outer.outer.activity.progress.reset();
        } catch (final Exception e) {
        }
        // open the upload dialog
        final CacheController uploader = this.outer.outer.outer.activity.cache;
        uploader.context = this.outer.outer.outer.activity;
        uploader.pdfBytes = this.outer.outer.outer.activity.pdfBytes;
        uploader.progressHelper = new ProgressHelper(uploader.context);
        uploader.prefs = new PrefsHelper(uploader.context);
        final AlertDialog.Builder builder = new AlertDialog.Builder(uploader.context);
        builder.setTitle("POST to own server");
        final LinearLayout layout = new LinearLayout(uploader.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // restore the stored upload settings
        uploader.uploadUrl = uploader.prefs.getString("up_posttoserver_url", "");
        uploader.saveUrl = uploader.prefs.getBoolean("up_posttoserver_save");
        layout.addView(LayoutFactory.createTextView(uploader.context, "URL"));
        // The inputs are stored on the controller, where the button handlers built with it can
        // reach them.
        uploader.urlInput = LayoutFactory.createEditText(uploader.context, uploader.uploadUrl);
        layout.addView(uploader.urlInput);
        uploader.saveCheckBox = LayoutFactory.createCheckBox(uploader.context, "Save this information.",
                uploader.saveUrl);
        layout.addView(uploader.saveCheckBox);
        layout.addView(LayoutFactory.createTextView(uploader.context,
                "The PDF will be uploaded to the URL by using the POST method. The field \"data_file\" will contain the application/pdf data. You can use, for example, your own PHP script to save the PDF to your server."));
        builder.setView(layout);
        builder.setPositiveButton("Upload", new UploadClickListener(uploader));
        builder.setNegativeButton("Cancel", new UploadCancelListener(uploader));
        builder.show();
    }
}
