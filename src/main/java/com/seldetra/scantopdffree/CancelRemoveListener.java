/*
 * Button handler for a viewList dialog; its onClick has an empty body, so the handler itself takes
 * no action.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class CancelRemoveListener implements DialogInterface.OnClickListener {
    final viewList list;

    CancelRemoveListener(final viewList list) {
        this.list = list;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
