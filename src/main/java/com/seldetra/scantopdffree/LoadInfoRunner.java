package com.seldetra.scantopdffree;

import java.io.File;
import java.text.SimpleDateFormat;

final class LoadInfoRunner implements Runnable {
    final viewInfo info;

    LoadInfoRunner(final viewInfo info) {
        this.info = info;
    }

    /**
     * Gathers the folder details in the background into viewInfo fields; ShowInfoRunner reads
     * them back.
     */
    public final void run() {
        try {
            // folder of the selected item
            final String currentFolder = DataAll.getSavedDir(this.info)
                    + this.info.selectedItem + "/";

            // last modified, on the 24-hour clock
            final File folder = new File(currentFolder);
            final SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            this.info.lastChanged = format.format(folder.lastModified());

            // number of images
            this.info.imageCount = String.valueOf(this.info.countImages());

            // number of all files
            this.info.entryCount = String.valueOf(this.info.countEntries());

            // total size, a plain number of bytes
            this.info.totalSize = String.valueOf(this.info.getTotalSize());

            this.info.runOnUiThread(new ShowInfoRunner(this));
        } catch (final Exception e) {
            this.info.errorMessage = AppUtils.getErrorMessage(this.info, e);
            this.info.runOnUiThread(new InfoErrorRunner(this));
        }
    }
}
