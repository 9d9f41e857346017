package com.seldetra.scantopdffree;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a pick in the share-options list. It closes the dialog, reads the chosen label from
 * choiceHelper, and then starts sharing, opens viewHelp, or shows progress and starts
 * UploadTaskRunner on a new thread.
 */
final class ShareOptionItemListener implements AdapterView.OnItemClickListener {
    final ShareOptionsClickListener outer;

    ShareOptionItemListener(final ShareOptionsClickListener outer) {
        this.outer = outer;
    }

    public final void onItemClick(final AdapterView parent, final View view,
                                  final int position, final long id) {
        // close dialog
        if (this.outer.activity.activeDialog != null)
            this.outer.activity.activeDialog.dismiss();

        // get selected
        final String choice = this.outer.activity.choiceHelper.getItem(position);

        // do action
        if (choice == "Share it") {
            // The labels are compared with ==, which matches only when getItem returns the very
            // same String object; equal string literals are interned, so identical literals in
            // different classes share one object.
            this.outer.activity.share();
        } else if (choice == "Help") {
            // make new view
            final Intent intent = new Intent(this.outer.activity, viewHelp.class);
            // start the view
            this.outer.activity.startActivity(intent);
        } else if (choice == "Send to own server") {
            // hide progress
            try {
                // Any progress alert still showing is reset before the new message appears; errors
                // from either call are ignored.
                this.outer.activity.progress.reset();
            } catch (final Exception e) {
            }
            // show progress, this can take some time to load
            try {
                this.outer.activity.progress.show("Preparing...");
            } catch (final Exception e) {
            }
            // Reading the PDF runs off the UI thread; the thread is kept in uploadThread on the
            // activity.
            this.outer.activity.uploadThread = new Thread(new UploadTaskRunner(this));
            this.outer.activity.uploadThread.start();
        }
    }
}
