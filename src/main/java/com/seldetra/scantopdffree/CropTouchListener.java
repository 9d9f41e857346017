/*
 * Touch handler for the crop view that rebuilds the selection on every event. Using min and max
 * for the corners means a drag to the left or upward still gives a positive rectangle.
 */
package com.seldetra.scantopdffree;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the rectangle from where the finger went down to where it is now.
 */
final class CropTouchListener implements View.OnTouchListener
{
	float startX = 0;
	float startY = 0;

	public final boolean onTouch(View view, MotionEvent event)
	{
		// Only a down event moves the anchor; move and up events stretch the rectangle from it.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			startX = event.getX();
			startY = event.getY();
		}
		((BrightnessImageView) view).selection.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
				Math.max(startX, event.getX()), Math.max(startY, event.getY()));
		view.invalidate();
		// Returning true claims the gesture, so the following move events keep arriving.
		return true;
	}
}
