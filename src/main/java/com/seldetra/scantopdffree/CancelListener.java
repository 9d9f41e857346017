/*
 * Cancel handler that hands the back-press step to viewEdit.callSuperOnBackPressed with the
 * activity it was built for.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

/**
 * Cancelling the new-document message closes the editor.
 */
final class CancelListener implements DialogInterface.OnCancelListener
{
	final viewEdit activity;

	CancelListener(viewEdit a)
	{
		activity = a;
	}

	public final void onCancel(DialogInterface dialog)
	{
		viewEdit.callSuperOnBackPressed(activity);
	}
}
