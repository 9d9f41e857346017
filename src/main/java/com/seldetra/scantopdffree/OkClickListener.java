/*
 * Dialog OK handler for viewEdit; the order of the steps matters because saveSettings and
 * loadPages both find the document through activity.selectedItem, which is set first.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Makes a new document named from the date and time, with its settings.txt, and shows its empty
 * page list.
 */
final class OkClickListener implements DialogInterface.OnClickListener
{
	final viewEdit activity;

	OkClickListener(viewEdit a)
	{
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int id)
	{
		// The name has second resolution and no colons or spaces, so two documents started in the
		// same second get the same name.
		activity.selectedItem = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
		// Writing settings.txt also makes the document's folder.
		activity.saveSettings();
		DataAll.getInstance().loadPages(activity, activity.selectedItem);
	}
}
