/*
 * Worker-thread job for viewEdit: it loads the page's JPEG, rotates it, writes it back with
 * savePage, then drops the stale PDF.
 */
package com.seldetra.scantopdffree;

/**
 * Rotates the page at pageIndex by DataAll.filters' rotationDegrees.
 */
final class RotateTask implements Runnable
{
	final viewEdit activity;

	RotateTask(viewEdit a)
	{
		activity = a;
	}

	public final void run()
	{
		try
		{
			DataAll data = DataAll.getInstance();
			int number = data.pageNumbers.get(activity.pageIndex);
			String folder = DataAll.getSavedDir(activity) + activity.selectedItem + "/";
			viewEdit.savePage(data.filters.applyRotation(AppUtils.loadBitmap(folder + number + ".jpg"), activity.mediaProgress), folder, number);
			activity.deletePdf();
		}
		catch (Exception e)
		{
			// Any failure, such as a missing page image, is reported on the UI thread; the reload
			// below runs in both cases.
			activity.errorText = AppUtils.getErrorMessage(activity, e);
			activity.runOnUiThread(new EditErrorRunner(activity));
		}
		activity.runOnUiThread(new ReloadPagesTask(activity));
	}
}
