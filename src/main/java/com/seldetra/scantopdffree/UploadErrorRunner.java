/*
 * UI-thread step after UploadTaskRunner fails to read the PDF. It clears progress, ignoring any
 * error from that, and shows the errorMessage the task stored on the activity.
 */
package com.seldetra.scantopdffree;

final class UploadErrorRunner implements Runnable {
    final UploadTaskRunner outer;

    UploadErrorRunner(final UploadTaskRunner outer) {
        this.outer = outer;
    }

    public final void run() {
        // hide progress
        try {
            this.outer.outer.outer.activity.progress.reset();
        } catch (final Exception e) {
        }
        AppUtils.showMessage(this.outer.outer.outer.activity, "Error",
                this.outer.outer.outer.activity.errorMessage, "Ok");
    }
}
