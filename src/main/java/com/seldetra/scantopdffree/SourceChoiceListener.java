/*
 * Sends the picked image source in viewEdit to the matching capture or browse method, after
 * closing the chooser.
 */
package com.seldetra.scantopdffree;

import android.view.View;
import android.widget.AdapterView;

/**
 * Acts on the chosen label, since the list is shorter on devices without a camera.
 */
final class SourceChoiceListener implements AdapterView.OnItemClickListener
{
	final viewEdit activity;

	SourceChoiceListener(viewEdit a)
	{
		activity = a;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		if (activity.currentDialog != null)
			activity.currentDialog.dismiss();
		
		String name = activity.dialogs.getItem(i);
		
		// This is a reference comparison, so a branch runs only for the same literal objects the
		// chooser was built with; any other label does nothing.
		if (name == "Camera")
		{	activity.captureCamera(); } else
		if (name == "Pictures gallery")
		{	activity.pickFromGallery(); } else
		if (name == "Browse for image")
		{	activity.showImageBrowser(); } else
		if (name == "Select a folder")
		{	activity.showFolderPicker(); }
	}
}
