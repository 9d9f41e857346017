/*
 * viewEdit Runnable that can start on any thread: a run off the main thread only reposts itself,
 * and the run on the main thread does the UI work.
 */
package com.seldetra.scantopdffree;

import android.os.Looper;

/**
 * Closes the progress and reloads the page list on the UI thread.
 */
final class ReloadPagesTask implements Runnable
{
	final viewEdit activity;

	ReloadPagesTask(viewEdit a)
	{
		activity = a;
	}

	public final void run()
	{
		// reloadPages starts this on a worker thread, which hands it on to the UI thread.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			activity.runOnUiThread(this);
			return;
		}
		try
		{
			// A failing reset is ignored so that the reload still happens.
			activity.mediaProgress.reset();
		}
		catch (Exception e) {}
		DataAll.getInstance().loadPages(activity, activity.selectedItem);
	}
}
