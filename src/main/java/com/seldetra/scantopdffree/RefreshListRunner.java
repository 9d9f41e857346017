/*
 * Runs on the UI thread after RemoveAllRunner has deleted the saved folders, and rebuilds
 * viewList's folder list. It removes the old list view, has DataAll create a new one, attaches the
 * item click handler, adds the view back, loads the folders into it and clears the progress
 * display.
 */
package com.seldetra.scantopdffree;

final class RefreshListRunner implements Runnable {
    final RemoveAllRunner outer;

    RefreshListRunner(final RemoveAllRunner outer) {
        this.outer = outer;
    }

    public final void run() {
        // remove listview
        try {
            // Errors here and when re-adding are ignored, so the rebuild continues even if the
            // view was never attached.
            outer.outer.list.rootLayout
                    .removeView(outer.outer.list.fileList);
        } catch (final Exception e) {
        }
        // recreate list view
        DataAll.getInstance().createFolderList(outer.outer.list);
        // set view
        outer.outer.list.fileList = DataAll.getInstance().folderList;
        // put listview eventlistener on it
        outer.outer.list.fileList
                .setOnItemClickListener(new FileActionClickListener(outer.outer.list));
        // add listview back
        try {
            outer.outer.list.rootLayout
                    .addView(outer.outer.list.fileList);
        } catch (final Exception e) {
        }
        // import folders into the list
        DataAll.getInstance().loadFolders(outer.outer.list);
        // refresh listview
        outer.outer.list.fileList.invalidate();
        try {
            // Clearing progress comes last, after the list has been refilled.
            outer.outer.list.progress.reset();
        } catch (final Exception e) {
        }
    }
}
