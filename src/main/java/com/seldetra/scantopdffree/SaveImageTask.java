/*
 * Runnable with two passes. The worker-thread pass does the file work, records any failure in
 * activity.errorText, then reposts itself. The main-thread pass closes the progress, then either
 * shows the error or reloads the pages and exits.
 */
package com.seldetra.scantopdffree;

import android.os.Looper;

import java.io.File;

/**
 * Writes the changed image back over the page image and its thumbnail, deletes the document's
 * 1.pdf and leaves the screen.
 */
final class SaveImageTask implements Runnable
{
	final viewEditBrightness activity;

	SaveImageTask(viewEditBrightness a)
	{
		activity = a;
	}

	public final void run()
	{
		// saveImage runs this on a worker thread, which hands it on to the UI thread when done.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			// Cleared first so that an error from an earlier save does not show after this one
			// succeeds.
			activity.errorText = "";
			try
			{
				// The page folder comes from the edited file's own path, not from DataAll.
				String folder = new File(activity.fileName).getParent() + "/";
				viewEdit.savePage(activity.bitmap, folder, activity.pageNumber);
				FileUtils.deleteFile(folder + "1.pdf");
			}
			catch (Exception e)
			{
				activity.errorText = AppUtils.getErrorMessage(activity, e);
			}
			activity.runOnUiThread(this);
			return;
		}
		try
		{
			activity.progressHelper.reset();
		}
		catch (Exception e) {}
		if (!activity.errorText.equals(""))
		{
			AppUtils.showMessage(activity, "Error", activity.errorText, "Ok");
			// On error the screen stays open and resources are kept.
			return;
		}
		// The editor's page list shows the new thumbnail.
		DataAll data = DataAll.getInstance();
		data.loadPages(data.pageList.getContext(), data.currentFolder);
		activity.releaseResources();
		viewEditBrightness.callSuperOnBackPressed(activity);
	}
}
