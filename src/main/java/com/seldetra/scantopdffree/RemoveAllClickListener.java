package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class RemoveAllClickListener implements DialogInterface.OnClickListener {
    final viewList list;

    RemoveAllClickListener(final viewList list) {
        this.list = list;
    }

    /**
     * Deleting can take a while, so it runs on a new thread while progress shows "Removing
     * all...".
     */
    public final void onClick(final DialogInterface dialog, final int which) {
        // confirmed yes
        // hide alert
        try {
            list.progress.reset();
        } catch (final Exception e) {
        }
        // show alert
        try {
            list.progress.show("Removing all...");
        } catch (final Exception e) {
        }
        list.backgroundThread = new Thread(new RemoveAllRunner(this));
        list.backgroundThread.start();
    }
}
