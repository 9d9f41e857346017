/*
 * Handles the No button of the create-PDF question from SaveChoiceClickListener; onClick is empty,
 * so declining creates nothing.
 */
package com.seldetra.scantopdffree;

import android.content.DialogInterface;

final class CreatePdfNoListener implements DialogInterface.OnClickListener {
	final SaveChoiceClickListener outer;
	
	CreatePdfNoListener(final SaveChoiceClickListener outer) {
		this.outer = outer;
	}

	public final void onClick(final DialogInterface dialog,
			final int which) {

	}
}
