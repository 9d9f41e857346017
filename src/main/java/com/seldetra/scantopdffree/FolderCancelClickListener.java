/*
 * Listener for the folder dialog's other button; it holds the editor, like its sibling
 * FolderSelectClickListener.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class FolderCancelClickListener implements DialogInterface.OnClickListener
{
	final viewEdit activity;

	FolderCancelClickListener(viewEdit a)
	{
		activity = a;
	}

	/**
	 * Adds nothing; the button already closes the dialog.
	 */
	public final void onClick(DialogInterface dialog, int id)
	{
	}
}
