/*
 * Button handler that steps the brightness screen's image by +10 through changeBrightness,
 * mirroring DecreaseClickListener.
 */
package com.seldetra.scantopdffree;

import android.view.View;

/**
 * Makes the shown image lighter.
 */
final class IncreaseClickListener implements View.OnClickListener
{
	final viewEditBrightness activity;

	IncreaseClickListener(viewEditBrightness a)
	{
		activity = a;
	}

	public final void onClick(View view)
	{
		activity.changeBrightness(10);
	}
}
