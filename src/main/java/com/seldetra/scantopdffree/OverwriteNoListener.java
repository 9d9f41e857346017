/*
 * Handles the No button of the overwrite question from SavePdfClickListener; onClick is empty, so
 * the existing file stays as it is.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class OverwriteNoListener implements DialogInterface.OnClickListener {
	final SavePdfClickListener outer;

	OverwriteNoListener(final SavePdfClickListener outer) {
		this.outer = outer;
	}

	public final void onClick(final DialogInterface dialog, final int which) {

	}
}
