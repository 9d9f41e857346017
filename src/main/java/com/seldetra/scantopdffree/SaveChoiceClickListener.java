/*
 * Button click handler on viewFinish that asks, in a dialog, whether to build the PDF before
 * saving or sending. Yes goes to CreatePdfYesListener, which calls createPdf; No goes to
 * CreatePdfNoListener, which does nothing.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.view.View;

final class SaveChoiceClickListener implements View.OnClickListener {
    final viewFinish activity;

    SaveChoiceClickListener(final viewFinish activity) {
        this.activity = activity;
    }

    /**
     * setCancelable(false) means the back key cannot dismiss the question, so only the two buttons
     * close it.
     */
    public final void onClick(final View view) {
        // explain PDF needs to be created first
        new AlertDialog.Builder(this.activity)
                .setTitle("Choice")
                .setMessage(
                        "Before you can save/send the PDF, it needs to be created. If you continue the PDF file will be created (which can take some time). After you change something to the PDF the PDF needs to be created again before you can save/send.")
                .setPositiveButton("Yes", new CreatePdfYesListener(this))
                .setNegativeButton("No", new CreatePdfNoListener(this)).setCancelable(false)
                .create().show();
    }
}
