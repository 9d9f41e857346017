/*
 * Background step of Send to own server. It reads the built PDF into the activity's pdfBytes, then
 * posts ShowUploadDialogRunner to the UI thread; on any exception it stores the message in
 * errorMessage and posts UploadErrorRunner instead.
 */
package com.seldetra.scantopdffree;

final class UploadTaskRunner implements Runnable {
    final ShareOptionItemListener outer;

    UploadTaskRunner(final ShareOptionItemListener outer) {
        this.outer = outer;
    }

    public final void run() {
        try {
            // get file contents
            final String pdf = DataAll.getSavedDir(this.outer.outer.activity) + this.outer.outer.activity.pdfName + "/1.pdf";
            // pdfBytes is set before posting, so the dialog step finds the bytes ready.
            this.outer.outer.activity.pdfBytes = FileUtils.readBytes(pdf);
            // continue in thread
            this.outer.outer.activity.runOnUiThread(new ShowUploadDialogRunner(this));
        } catch (final Exception e) {
            // display error
            this.outer.outer.activity.errorMessage = AppUtils.getErrorMessage(
                    this.outer.outer.activity, e);
            // continue in thread
            this.outer.outer.activity.runOnUiThread(new UploadErrorRunner(this));
        }
    }

}
