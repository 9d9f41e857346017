/*
 * Background task started from RemoveAllClickListener. It deletes the saved directory, then hands
 * off to the UI thread: to RefreshListRunner on success, or to RemoveErrorRunner after storing the
 * error text.
 */
package com.seldetra.scantopdffree;

final class RemoveAllRunner implements Runnable {
    final RemoveAllClickListener outer;

    RemoveAllRunner(final RemoveAllClickListener outer) {
        this.outer = outer;
    }

    public final void run() {
        try {
            // remove all folders
            // Removes the whole saved directory at once.
            FileUtils.deleteDirectory(DataAll.getSavedDir(outer.list));
            // refresh folder list
            outer.list.runOnUiThread(new RefreshListRunner(this));
        } catch (final Exception e) {
            // errorMessage is written before posting, so RemoveErrorRunner finds it already set.
            outer.list.errorMessage = AppUtils.getErrorMessage(outer.list, e);
            outer.list.runOnUiThread(new RemoveErrorRunner(this));
        }
    }
}
