package com.seldetra.scantopdffree;

import android.widget.TextView;

final class ShowInfoRunner implements Runnable {
    final LoadInfoRunner outer;

    ShowInfoRunner(final LoadInfoRunner outer) {
        this.outer = outer;
    }

    /**
     * Shows what LoadInfoRunner stored. "Estimated filesize" reads extraText and "All files" reads
     * fileName.
     */
    public final void run() {
        try {
            // Hides the loader first; a failure there is ignored so the details are still added.
            this.outer.info.loader.reset();
        } catch (final Exception e) {
        }
        TextView temptextview = LayoutFactory.createTextView(
                this.outer.info, "Last changed: " + this.outer.info.filePath);
        this.outer.info.contentLayout.addView(temptextview);
        temptextview = LayoutFactory.createTextView(this.outer.info,
                "Images: " + this.outer.info.tempPath);
        this.outer.info.contentLayout.addView(temptextview);
        temptextview = LayoutFactory.createTextView(this.outer.info,
                "Estimated filesize: " + this.outer.info.extraText);
        this.outer.info.contentLayout.addView(temptextview);
        temptextview = LayoutFactory.createTextView(this.outer.info,
                "All files: " + this.outer.info.fileName);
        this.outer.info.contentLayout.addView(temptextview);
        DataAll.getInstance();
        temptextview = LayoutFactory.createTextView(this.outer.info,
                "Temp location: " + DataAll.getSavedDir(this.outer.info)
                        + this.outer.info.selectedItem + "/");
        this.outer.info.contentLayout.addView(temptextview);
    }
}
