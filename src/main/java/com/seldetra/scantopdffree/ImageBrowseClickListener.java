/*
 * Row handler of the image-picking browser. Position i indexes folderPaths, and a file row closes
 * currentDialog before handleSelectedImage runs.
 */
package com.seldetra.scantopdffree;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * A folder row opens that folder; an image row is taken as the chosen image.
 */
final class ImageBrowseClickListener implements AdapterView.OnItemClickListener
{
	final viewEdit activity;

	ImageBrowseClickListener(viewEdit a)
	{
		activity = a;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		String path = activity.fileBrowser.folderPaths.get(i);
		// A folder is listed inside the same dialog, which stays open.
		if (new File(path).isDirectory())
		{
			activity.fileBrowser.listFolder(path);
			return;
		}
		activity.sourcePath = path;
		activity.currentDialog.dismiss();
		activity.handleSelectedImage();
	}
}
