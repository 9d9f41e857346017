/*
 * Negative button of the save question in viewEditBrightness; resources are released before the
 * super back handler closes the screen.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class SaveChoiceNoListener implements DialogInterface.OnClickListener
{
	final viewEditBrightness activity;

	SaveChoiceNoListener(viewEditBrightness a)
	{
		activity = a;
	}

	/**
	 * Leaves the screen without saving; the page image stays as it was.
	 */
	public final void onClick(DialogInterface dialog, int id)
	{
		activity.releaseResources();
		viewEditBrightness.callSuperOnBackPressed(activity);
	}
}
