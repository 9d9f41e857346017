/*
 * Copies the built PDF, 1.pdf in the saved folder named by pdfName, to a pdfcreatorultimate folder
 * on external storage, or under the cache directory when external storage is not available. It
 * then opens a chooser with a send intent that points at that copy, or shows an error if the copy
 * fails.
 */
package com.seldetra.scantopdffree;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

final class SharePdfRunner implements Runnable {
    final viewFinish activity;

    SharePdfRunner(final viewFinish activity) {
        this.activity = activity;
    }

    public final void run() {
        // copy pdf to a shareable location
        String sharePath;
        final String source = DataAll.getSavedDir(this.activity) + this.activity.pdfName + "/1.pdf";
        // Falls back to the app's own cache directory when external storage is not available.
        if (FileUtils.isExternalStorageAvailable()) sharePath = (Environment.getExternalStorageDirectory() + "/pdfcreatorultimate/" + this.activity.pdfName + ".pdf");
        else sharePath = (this.activity.getCacheDir().getAbsolutePath() + "/pdfcreatorultimate/" + this.activity.pdfName + ".pdf");
        // The copy is named after pdfName, so a pdfName of scan gives pdfcreatorultimate/scan.pdf.
        final boolean copied = FileUtils.copyFile(source, sharePath);
        if (copied) {
            final Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("application/pdf");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + sharePath));
            this.activity.startActivity(Intent.createChooser(sendIntent, "Share it"));
        } else {
            // The error text mentions a sdcard even when the cache-directory path was the one
            // tried.
            AppUtils.showMessage(this.activity, "Error", "We could not prepare the pdf so it can be shared. Please make sure you have a sdcard.", "Ok");
        }
    }
}
