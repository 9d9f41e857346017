/*
 * Positive button of viewEditBrightness's save question; it only starts saveImage, and releasing
 * resources happens later in SaveImageTask.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class SaveChoiceYesListener implements DialogInterface.OnClickListener
{
	final viewEditBrightness activity;

	SaveChoiceYesListener(viewEditBrightness a)
	{
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int id)
	{
		// SaveImageTask leaves the screen once the image is written.
		activity.saveImage();
	}
}
