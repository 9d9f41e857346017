/*
 * Handles the Yes button of the create-PDF question by reaching the activity through the
 * SaveChoiceClickListener it holds and calling createPdf.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class CreatePdfYesListener implements DialogInterface.OnClickListener {
	final SaveChoiceClickListener outer;
	
	CreatePdfYesListener(final SaveChoiceClickListener outer) {
		this.outer = outer;
	}
	
	public final void onClick(final DialogInterface dialog,
			final int which) {
		outer.activity.createPdf();
	}
}
