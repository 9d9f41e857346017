/*
 * Handles the cancel button of the upload dialog by doing nothing, so no upload starts.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class UploadCancelListener implements DialogInterface.OnClickListener
{
	final CacheController parent;

	UploadCancelListener(CacheController c) {
		parent = c;
	}

	public final void onClick(DialogInterface dialog, int id)
	{		
	}
}
