package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.view.View;

/**
 * Button click handler that shows the share-options list. It passes title, description and name
 * arrays for three entries to choiceHelper.createDialog, attaches ShareOptionItemListener to the
 * list, and keeps the shown dialog in activeDialog so the item handler can close it.
 */
final class ShareOptionsClickListener implements View.OnClickListener {
    final viewFinish activity;

    ShareOptionsClickListener(final viewFinish activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        // available actions
        final String[] titles = new String[3];
        final String[] descriptions = new String[3];
        final String[] names = new String[3];
        // Array index sets the order of the list. The names repeat the titles exactly, and
        // ShareOptionItemListener compares the chosen item against these same strings.
        titles[0] = "Share it";
        titles[1] = "Send to own server";
        titles[2] = "Help";
        descriptions[0] = "Choose share option";
        descriptions[1] = "Upload through POST";
        descriptions[2] = "For Dropbox, Box.net, etc.";
        names[0] = "Share it";
        names[1] = "Send to own server";
        names[2] = "Help";
        final AlertDialog.Builder builder = this.activity.choiceHelper.createDialog(this.activity,
                "", names, descriptions, titles);
        this.activity.choiceHelper.listView.setOnItemClickListener(new ShareOptionItemListener(this));
        // show() returns the dialog, which is stored so the item handler and DismissDialogListener
        // can dismiss it.
        this.activity.activeDialog = builder.show();
    }
}
