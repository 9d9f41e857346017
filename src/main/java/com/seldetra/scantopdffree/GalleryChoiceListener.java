/*
 * Handles the gallery menu. After closing the dialog it opens the system image picker on shared or
 * internal storage, and the result returns to the editor under galleryRequestCode.
 */
package com.seldetra.scantopdffree;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

final class GalleryChoiceListener implements AdapterView.OnItemClickListener
{
	final viewEdit activity;

	GalleryChoiceListener(viewEdit a)
	{
		activity = a;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		if (activity.currentDialog != null)
			activity.currentDialog.dismiss();
		
		// Any id other than "External gallery" picks from internal storage.
		if (activity.dialogs.getItem(i) == "External gallery")
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), activity.galleryRequestCode);
		else
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI), activity.galleryRequestCode);
	}
}
