package com.seldetra.scantopdffree;

import android.content.DialogInterface;

/**
 * Overwrite confirmed: copies the created PDF over the existing file at the pdfPath that was set
 * before the prompt.
 */
final class OverwriteYesListener implements DialogInterface.OnClickListener {
    final SavePdfClickListener outer;

    OverwriteYesListener(final SavePdfClickListener outer) {
        this.outer = outer;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        // send pdf to the folder
        // The source is always 1.pdf inside the saved folder named by pdfName.
        final boolean saved = FileUtils.copyFile(DataAll.getSavedDir(this.outer.outer) + this.outer.outer.pdfName + "/1.pdf", this.outer.outer.pdfPath);
        if (saved) {
            AppUtils.showMessage(this.outer.outer, "Done", "The PDF has been saved to: " + this.outer.outer.pdfPath, "Ok");
        } else {
            AppUtils.showMessage(this.outer.outer, "Error", "Error saving. Please try again later.", "Ok");
        }
    }
}
