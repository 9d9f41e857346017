/*
 * Crop button handler. It inverts the view's image matrix to turn the selection into bitmap
 * pixels, clips the result to the bitmap, replaces the activity's bitmap with that part and counts
 * the change.
 */
package com.seldetra.scantopdffree;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Cuts the image to the dragged rectangle, taken from view coordinates to image pixels.
 */
final class CropClickListener implements View.OnClickListener
{
	final viewEditCrop activity;

	CropClickListener(viewEditCrop a)
	{
		activity = a;
	}

	public final void onClick(View view)
	{
		BrightnessImageView imageView = (BrightnessImageView) activity.imageView;
		RectF area = new RectF(imageView.selection);
		Matrix inverse = new Matrix();
		// Inverting undoes the fit-to-view scaling: at a display scale of 0.5, a 100x100 selection
		// covers 200x200 image pixels.
		imageView.getImageMatrix().invert(inverse);
		inverse.mapRect(area);
		Rect crop = new Rect();
		area.round(crop);
		// Nothing to cut before the image is loaded, without a rectangle, or outside the image.
		if (activity.bitmap == null || crop.isEmpty() || !crop.intersect(0, 0, activity.bitmap.getWidth(), activity.bitmap.getHeight()))
			return;
		// intersect has already clipped crop to the bitmap, so a rectangle dragged past an edge is
		// cut there and the part always lies inside the bitmap.
		activity.bitmap = Bitmap.createBitmap(activity.bitmap, crop.left, crop.top, crop.width(), crop.height());
		imageView.selection.setEmpty();
		imageView.setImageBitmap(activity.bitmap);
		activity.changeCount++;
	}
}
