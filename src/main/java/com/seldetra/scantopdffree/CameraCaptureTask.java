/*
 * Runs on a worker thread. It loads the page's JPEG from the document folder, applies the chosen
 * filter, writes the result back under the same number and calls deletePdf. Errors are shown
 * through EditErrorRunner on the UI thread. Afterwards the page list is reloaded or the progress
 * display is reset, depending on refreshFlag.
 */
package com.seldetra.scantopdffree;

import android.graphics.Bitmap;

/**
 * Applies pendingAction to the page at pendingPosition: 2 flips, 4 raises the contrast, 5 applies
 * gamma, the positions of those items in the edit menu.
 */
final class CameraCaptureTask implements Runnable
{
	final viewEdit activity;

	CameraCaptureTask(viewEdit a)
	{
		activity = a;
	}

	public final void run()
	{
		try
		{
			DataAll data = DataAll.getInstance();
			// pendingPosition is a list position; pageNumbers maps it to the number that names the
			// file, so position 0 may be 3.jpg.
			int number = data.pageNumbers.get(activity.pendingPosition);
			String folder = DataAll.getSavedDir(activity) + activity.selectedItem + "/";
			Bitmap image = AppUtils.loadBitmap(folder + number + ".jpg");
			// Any other action leaves the image as loaded, and it is saved unchanged.
			if (activity.pendingAction == 2)
				image = data.filters.applyFlip(image, activity.mediaProgress);
			else if (activity.pendingAction == 4)
				image = data.settings.applyContrast(image, activity.mediaProgress);
			else if (activity.pendingAction == 5)
				image = data.settings.applyGamma(image, activity.mediaProgress);
			viewEdit.savePage(image, folder, number);
			activity.deletePdf();
		}
		catch (Exception e)
		{
			activity.errorText = AppUtils.getErrorMessage(activity, e);
			activity.runOnUiThread(new EditErrorRunner(activity));
		}
		// Reached after success and failure alike.
		if (activity.refreshFlag)
			activity.runOnUiThread(new ReloadPagesTask(activity));
		else
			try { activity.mediaProgress.reset(); } catch (Exception e) {}
	}
}
