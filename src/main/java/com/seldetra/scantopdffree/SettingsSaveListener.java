/*
 * Saves the state of the dont-show-again checkbox under mssg_settings when the dialog's button is
 * pressed, storing true when the box is ticked.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class SettingsSaveListener implements DialogInterface.OnClickListener
{
	final viewStart parent;

	SettingsSaveListener(viewStart l) {
		parent = l;
	}

	public final void onClick(DialogInterface dialog, int id)
	{		
		boolean checked = parent.fileBrowser.dontShowAgain.isChecked();
		parent.prefs.putBoolean("mssg_settings", checked);
	}
}
