/*
 * Row handler for the file browser. The clicked position indexes folderPaths, so that list must be
 * in the same order as the rows on screen.
 */
package com.seldetra.scantopdffree;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * Opens the folder of the clicked row; file rows do nothing.
 */
final class FolderItemClickListener implements AdapterView.OnItemClickListener
{
	final FileBrowser browser;

	FolderItemClickListener(FileBrowser b)
	{
		browser = b;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		String path = browser.folderPaths.get(i);
		if (new File(path).isDirectory())
			browser.listFolder(path);
	}
}
