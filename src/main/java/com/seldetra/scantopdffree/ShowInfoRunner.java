/*
 * UI-thread step after LoadInfoRunner. It clears the loader, then adds five text lines to
 * viewInfo's content layout: the last-changed time, the image count, the total size, the file
 * count and the folder path.
 */
package com.seldetra.scantopdffree;

import android.widget.TextView;

final class ShowInfoRunner implements Runnable {
    final LoadInfoRunner outer;

    ShowInfoRunner(final LoadInfoRunner outer) {
        this.outer = outer;
    }

    /**
     * Shows what LoadInfoRunner stored.
     */
    public final void run() {
        try {
            this.outer.info.loader.reset();
        } catch (final Exception e) {
        }
        // The values were already turned into strings in the background, so this method only adds
        // labels and views.
        TextView textView = LayoutFactory.createTextView(
                this.outer.info, "Last changed: " + this.outer.info.lastChanged);
        this.outer.info.contentLayout.addView(textView);
        textView = LayoutFactory.createTextView(this.outer.info,
                "Images: " + this.outer.info.imageCount);
        this.outer.info.contentLayout.addView(textView);
        // The label says estimated, but the value shown is the number that getTotalSize returned.
        textView = LayoutFactory.createTextView(this.outer.info,
                "Estimated filesize: " + this.outer.info.totalSize);
        this.outer.info.contentLayout.addView(textView);
        textView = LayoutFactory.createTextView(this.outer.info,
                "All files: " + this.outer.info.entryCount);
        this.outer.info.contentLayout.addView(textView);
        // The path is built the same way LoadInfoRunner built its folder: saved directory, then
        // selectedItem, then a slash.
        textView = LayoutFactory.createTextView(this.outer.info,
                "Temp location: " + DataAll.getSavedDir(this.outer.info)
                        + this.outer.info.selectedItem + "/");
        this.outer.info.contentLayout.addView(textView);
    }
}
