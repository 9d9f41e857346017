/*
 * Button click handler that calls save on the viewFinish activity it was created with.
 */
package com.seldetra.scantopdffree;

import android.view.View;

final class SaveButtonListener implements View.OnClickListener {
    final viewFinish activity;

    SaveButtonListener(final viewFinish activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        this.activity.save();
    }
}
