/*
 * Handles the No button of the delete confirmation dialog by doing nothing, so the folder stays
 * and the dialog simply closes.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener
{
	final FileActionChoiceListener parent;

	DeleteCancelListener(FileActionChoiceListener l) {
		parent = l;
	}

	public final void onClick(DialogInterface dialog, int id)
	{		
	}
}
