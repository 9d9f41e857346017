/*
 * Worker task that adds pages. It gathers the source image, or the matching images of a folder,
 * finds the highest page number already saved, and saves each image, scaled to the document's
 * size, under the next numbers. Whatever the outcome, the page list is reloaded and a scroll to
 * the end is scheduled.
 */
package com.seldetra.scantopdffree;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds sourcePath as the next page, or, when it is a folder, each image in it in name order.
 */
final class GalleryPickTask implements Runnable
{
	final viewEdit activity;

	GalleryPickTask(viewEdit a)
	{
		activity = a;
	}

	public final void run()
	{
		try
		{
			DataAll data = DataAll.getInstance();
			String folder = DataAll.getSavedDir(activity) + activity.selectedItem + "/";
			File source = new File(activity.sourcePath);
			List<File> images = new ArrayList<File>();
			if (source.isDirectory())
			{
				// The folder picker lists the images by the browser's extensions.
				File[] files = source.listFiles();
				// Files sort by path string, so "10.jpg" comes before "2.jpg".
				Arrays.sort(files);
				for (int i = 0; i < files.length; i++)
					for (int j = 0; j < activity.fileBrowser.extensions.length; j++)
						if (files[i].isFile() && files[i].getName().endsWith(activity.fileBrowser.extensions[j]))
						{
							images.add(files[i]);
							break;
						}
			}
			else
				images.add(source);
			
			// New pages are numbered after the highest page.
			int number = 0;
			// With 1.jpg, 2.jpg and 5.jpg saved, number becomes 5 and new pages are 6, 7 and so
			// on. Names such as "5_thumb.jpg" fail parseInt and are skipped.
			String[] names = new File(folder).list();
			for (int i = 0; i < names.length; i++)
				if (names[i].endsWith(".jpg"))
					try { number = Math.max(number, Integer.parseInt(AppUtils.getBaseName(names[i]))); } catch (Exception e) {}
			
			for (int i = 0; i < images.size(); i++)
			{
				number++;
				viewEdit.savePage(AppUtils.loadScaledBitmap(images.get(i).getPath(), data.imageWidth, data.imageHeight), folder, number);
			}
			activity.deletePdf();
		}
		catch (Exception e)
		{
			activity.errorText = AppUtils.getErrorMessage(activity, e);
			activity.runOnUiThread(new EditErrorRunner(activity));
		}
		activity.runOnUiThread(new ReloadPagesTask(activity));
		activity.scheduleScroll();
	}
}
