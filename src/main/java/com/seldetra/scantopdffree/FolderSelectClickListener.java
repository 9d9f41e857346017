/*
 * Dialog button handler that takes the browser's current folder as sourcePath, then lets
 * handleSelectedImage continue as it would for a single picked image.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

/**
 * Takes the folder the browser shows; GalleryPickTask adds each image in it.
 */
final class FolderSelectClickListener implements DialogInterface.OnClickListener
{
	final viewEdit activity;

	FolderSelectClickListener(viewEdit a)
	{
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int id)
	{
		activity.sourcePath = activity.fileBrowser.currentPath;
		activity.handleSelectedImage();
	}
}
