/*
 * Posted to the UI thread by the editor's worker tasks after a failure; any exception from reset
 * is swallowed so the message still appears.
 */
package com.seldetra.scantopdffree;

/**
 * Hides the progress display, then shows the error message stored in the activity's errorText.
 */
final class EditErrorRunner implements Runnable
{
	final viewEdit activity;

	EditErrorRunner(viewEdit a)
	{
		activity = a;
	}

	public final void run()
	{
		try
		{
			activity.mediaProgress.reset();
		}
		catch (Exception e) {}
		AppUtils.showMessage(activity, "Error", activity.errorText, "Ok");
	}
}
