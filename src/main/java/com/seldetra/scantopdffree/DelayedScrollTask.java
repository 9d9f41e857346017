/*
 * Timer task that hops to the UI thread before touching the list, because views may only be
 * changed there; the second run, on the main looper, selects the last row.
 */
package com.seldetra.scantopdffree;

import android.os.Looper;

import java.util.TimerTask;

/**
 * Scrolls the page list to its last page.
 */
final class DelayedScrollTask extends TimerTask
{
	final viewEdit activity;

	DelayedScrollTask(viewEdit a)
	{
		activity = a;
	}

	public final void run()
	{
		// The Timer runs this on its own thread, which hands it on to the UI thread.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			activity.runOnUiThread(this);
			return;
		}
		activity.pageList.setSelection(activity.pageList.getCount() - 1);
	}
}
