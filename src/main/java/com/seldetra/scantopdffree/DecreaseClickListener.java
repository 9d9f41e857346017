/*
 * Button handler that steps the brightness screen's image by -10 through changeBrightness, the
 * opposite of IncreaseClickListener's +10.
 */
package com.seldetra.scantopdffree;

import android.view.View;

/**
 * Makes the shown image darker.
 */
final class DecreaseClickListener implements View.OnClickListener
{
	final viewEditBrightness activity;

	DecreaseClickListener(viewEditBrightness a)
	{
		activity = a;
	}

	public final void onClick(View view)
	{
		activity.changeBrightness(-10);
	}
}
