/*
 * Handles a choice in the page edit menu. The dialog is closed first. The chosen id then picks
 * rotation, an in-place filter through applyEdit, or a separate crop or brightness screen.
 */
package com.seldetra.scantopdffree;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The edit menu of the page at editPosition. Flip, Contrast and Gamma pass their menu position as
 * the action CameraCaptureTask applies.
 */
final class EditChoiceListener implements AdapterView.OnItemClickListener
{
	final viewEdit activity;

	EditChoiceListener(viewEdit a)
	{
		activity = a;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		if (activity.currentDialog != null)
			activity.currentDialog.dismiss();
		
		String name = activity.dialogs.getItem(i);
		
		if (name == "Rotate")
		{	activity.startRotation(activity.editPosition); } else
		if (name == "Flip")
		{	activity.applyEdit(2, activity.editPosition, true); } else
		if (name == "Contrast")
		{	activity.applyEdit(4, activity.editPosition, true); } else
		if (name == "Gamma")
		{	activity.applyEdit(5, activity.editPosition, true); } else
		{
			// Crop and Brightness open their own screen on the page image.
			int page = DataAll.getInstance().pageNumbers.get(activity.editPosition);
			// Any id not matched above, "Brightness" included, opens viewEditBrightness; only
			// "Crop" opens viewEditCrop.
			Intent intent = new Intent(activity, name == "Crop" ? viewEditCrop.class : viewEditBrightness.class);
			// For document "scan" and page 3 the path ends in "scan/3.jpg"; DataAll's shared image
			// size goes along as _width and _height.
			intent.putExtra("_filename", DataAll.getSavedDir(activity) + activity.selectedItem + "/" + page + ".jpg");
			intent.putExtra("_imagename", page);
			intent.putExtra("_width", DataAll.getInstance().imageWidth);
			intent.putExtra("_height", DataAll.getInstance().imageHeight);
			activity.startActivity(intent);
		}
	}
}
