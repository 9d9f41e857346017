/*
 * ImageView used by the brightness and crop screens. After the normal drawing it strokes the
 * bounds of the shown drawable, and also the selection rectangle when one is set.
 * CropTouchListener updates that rectangle and CropClickListener reads it.
 */
package com.seldetra.scantopdffree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Shows the page image with the activity's outlinePaint drawn around it.
 */
final class BrightnessImageView extends ImageView
{
	final viewEditBrightness activity;
	// The rectangle dragged on the crop screen, in view coordinates; empty on the brightness screen.
	final RectF selection = new RectF();

	BrightnessImageView(Context context, viewEditBrightness a)
	{
		super(context);
		activity = a;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (getDrawable() == null)
			return;
		// The drawable's bounds are in image coordinates; mapping them through the image matrix
		// gives where the scaled image actually sits in the view.
		RectF bounds = new RectF(getDrawable().getBounds());
		getImageMatrix().mapRect(bounds);
		canvas.drawRect(bounds, activity.outlinePaint);
		if (!selection.isEmpty())
			canvas.drawRect(selection, activity.outlinePaint);
	}
}
