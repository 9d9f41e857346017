/*
 * Worker task that replaces one page. The chosen image is scaled to the document's image size and
 * saved under the existing number of the page at pageIndex, so the page keeps its place.
 */
package com.seldetra.scantopdffree;

/**
 * Puts the image at sourcePath in place of the page at pageIndex.
 */
final class FilePickTask implements Runnable
{
	final viewEdit activity;

	FilePickTask(viewEdit a)
	{
		activity = a;
	}

	public final void run()
	{
		try
		{
			DataAll data = DataAll.getInstance();
			int number = data.pageNumbers.get(activity.pageIndex);
			viewEdit.savePage(AppUtils.loadScaledBitmap(activity.sourcePath, data.imageWidth, data.imageHeight), DataAll.getSavedDir(activity) + activity.selectedItem + "/", number);
			activity.deletePdf();
		}
		catch (Exception e)
		{
			activity.errorText = AppUtils.getErrorMessage(activity, e);
			activity.runOnUiThread(new EditErrorRunner(activity));
		}
		// The reload runs after success and failure alike, after any error message has been
		// posted.
		activity.runOnUiThread(new ReloadPagesTask(activity));
	}
}
