/*
 * UI-thread step run after a viewFinish background task fails: clears the progress display,
 * ignoring any error from that, then shows the errorMessage the task left on the activity.
 */
package com.seldetra.scantopdffree;

final class FinishErrorRunner implements Runnable {
    final viewFinish activity;

    FinishErrorRunner(final viewFinish activity) {
        this.activity = activity;
    }

    public final void run() {
        // hide alert
        try {
            this.activity.progress.reset();
        } catch (final Exception e) {
        }
        // print message
        AppUtils.showMessage(this.activity, "Error", this.activity.errorMessage, "Ok");
    }
}
