/*
 * Two-phase timer task for the brightness screen. The first run, on the timer thread, decodes the
 * file so the UI thread is not blocked, and then posts the task to itself. The second run, on the
 * main looper, shows the image or an error.
 */
package com.seldetra.scantopdffree;

import android.os.Looper;

import java.util.TimerTask;

/**
 * Loads the page image scaled to imageWidth x imageHeight and shows it.
 */
final class DelayedStartTask extends TimerTask
{
	final viewEditBrightness activity;

	DelayedStartTask(viewEditBrightness a)
	{
		activity = a;
	}

	public final void run()
	{
		// The Timer's thread loads the image, then hands this on to the UI thread to show it.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			// The result is left in activity.bitmap, where the second run reads it.
			activity.bitmap = AppUtils.loadScaledBitmap(activity.fileName, activity.imageWidth, activity.imageHeight);
			activity.runOnUiThread(this);
			return;
		}
		if (activity.bitmap == null)
			AppUtils.showMessage(activity, "Error", "The image could not be read: " + activity.fileName, "Ok");
		else
			activity.imageView.setImageBitmap(activity.bitmap);
	}
}
