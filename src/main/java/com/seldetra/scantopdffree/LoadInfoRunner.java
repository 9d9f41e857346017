package com.seldetra.scantopdffree;

import java.io.File;
import java.text.SimpleDateFormat;

final class LoadInfoRunner implements Runnable {
    final viewInfo info;

    LoadInfoRunner(final viewInfo info) {
        this.info = info;
    }

    /**
     * Gathers the folder details in the background into viewInfo fields whose names do not match
     * their contents; ShowInfoRunner reads them back.
     */
    public final void run() {
        try {
            // folder of the selected item
            DataAll.getInstance();
            final String currentFolder = DataAll.getSavedDir(this.info)
                    + this.info.selectedItem + "/";

            // last modified
            final File f = new File(currentFolder);
            final SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            // filePath holds the last-modified time, on the 24-hour clock.
            this.info.filePath = sdf.format(f.lastModified());

            // number of images
            final String showFilesDisplay = String.valueOf(this.info
                    .countImages());
            // tempPath carries the image count, and fileName carries the count of all entries.
            this.info.tempPath = showFilesDisplay;

            // number of all files
            final String showPdfDisplay = String.valueOf(this.info.countEntries());
            this.info.fileName = showPdfDisplay;

            // total size
            final String showSizeDisplay = String
                    .valueOf(this.info.getTotalSize());
            // extraText carries the total size as a plain number.
            this.info.extraText = showSizeDisplay;

            this.info.runOnUiThread(new ShowInfoRunner(this));
        } catch (final Exception e) {
            this.info.tempText = AppUtils.getErrorMessage(this.info, e);
            this.info.runOnUiThread(new InfoErrorRunner(this));
        }
    }
}
