package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.widget.LinearLayout;

final class ShowUploadDialogRunner implements Runnable {
    final UploadTaskRunner outer;

    ShowUploadDialogRunner(final UploadTaskRunner outer) {
        this.outer = outer;
    }

    /**
     * Runs once the PDF bytes are loaded. It fills the PostUploadDialog held in the activity's
     * cache with fresh helpers before showing the form.
     */
    public final void run() {
        // hide progress
        try {
            this.outer.outer.outer.activity.progress.reset();
        } catch (final Exception e) {
        }
        // open the upload dialog
        final PostUploadDialog uploader = this.outer.outer.outer.activity.cache;
        uploader.activity = this.outer.outer.outer.activity;
        uploader.pdfData = this.outer.outer.outer.activity.pdfBytes;
        uploader.progress = new ProgressHelper(uploader.activity);
        uploader.settings = new SettingsStore(uploader.activity);
        final AlertDialog.Builder builder = new AlertDialog.Builder(uploader.activity);
        builder.setTitle("POST to own server");
        final LinearLayout layout = new LinearLayout(uploader.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // restore the stored upload settings
        uploader.url = uploader.settings.getString("up_posttoserver_url", "");
        uploader.saveSettings = uploader.settings.getBoolean("up_posttoserver_save");
        layout.addView(LayoutFactory.createLabel(uploader.activity, "URL"));
        uploader.urlInput = LayoutFactory.createEditText(uploader.activity, uploader.url);
        layout.addView(uploader.urlInput);
        uploader.saveCheckBox = LayoutFactory.createCheckBox(uploader.activity, "Save this information.",
                uploader.saveSettings);
        layout.addView(uploader.saveCheckBox);
        layout.addView(LayoutFactory.createLabel(uploader.activity,
                "The PDF will be uploaded to the URL by using the POST method. The field \"data_file\" will contain the application/pdf data. You can use, for example, your own PHP script to save the PDF to your server."));
        builder.setView(layout);
        // Both buttons act on the same uploader, which now holds the URL field and checkbox views.
        builder.setPositiveButton("Upload", new PostUploadListener(uploader));
        builder.setNegativeButton("Cancel", new PostCancelListener(uploader));
        builder.show();
    }
}
