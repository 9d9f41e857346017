package com.seldetra.scantopdffree;

import android.view.View;

/**
 * Makes the shown image darker.
 */
final class DecreaseClickListener implements View.OnClickListener
{
	final viewEditBrightness activity;

	DecreaseClickListener(viewEditBrightness a)
	{
		activity = a;
	}

	public final void onClick(View view)
	{
		// Nothing to change until DelayedStartTask has loaded the image.
		if (activity.bitmap == null)
			return;
		activity.bitmapHolder.brightnessOffset = -10;
		activity.bitmap = activity.bitmapHolder.applyBrightness(activity.bitmap, null);
		activity.imageView.setImageBitmap(activity.bitmap);
		activity.changeCount++;
	}
}
