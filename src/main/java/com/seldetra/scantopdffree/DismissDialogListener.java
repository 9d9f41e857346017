/*
 * Dialog button handler that closes whichever dialog viewFinish currently keeps in activeDialog.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final viewFinish activity;

    DismissDialogListener(final viewFinish activity) {
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        // activeDialog stays null until a dialog is stored there, so this check avoids a
        // NullPointerException on dismiss.
        if (this.activity.activeDialog != null) {
            this.activity.activeDialog.dismiss();
        }
    }
}
