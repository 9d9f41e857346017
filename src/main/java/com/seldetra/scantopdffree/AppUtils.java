/*
 * Static helpers shared by the screens: bitmap loading, file-name and icon lookup, error text and
 * alert dialogs. loadScaledBitmap reads the image header first, so only a reduced copy is decoded
 * into memory, and then scales that copy to the requested box.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class AppUtils
{
	/**
	 * Decodes at full size; BitmapFactory gives null when the file cannot be decoded.
	 */
	public static Bitmap loadBitmap(String path)
	{
		return BitmapFactory.decodeFile(path);
	}
	
	/**
	 * Decodes the image scaled to fit inside width x height with its aspect ratio kept; null when
	 * the file cannot be decoded.
	 */
	public static Bitmap loadScaledBitmap(String path, int width, int height)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A missing or unreadable file leaves the dimensions at 0 or below, so null is returned
		// before any pixels are decoded.
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return null;
		// Decodes at the largest power-of-two reduction that still covers the target size.
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubling stops once half the current size would fall below the target on either side:
		// 4000x3000 into 800x800 stops at 2, because 3000/4 = 750 is under 800, and decodes about
		// 2000x1500.
		while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height)
			options.inSampleSize *= 2;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null)
			return null;
		// The smaller ratio keeps the whole image inside the box: 2000x1500 into 800x800 gives 0.4
		// and 800x600. An image smaller than the box gets a ratio above 1 and is enlarged.
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		// At least 1 pixel on each side, since createScaledBitmap rejects a zero size.
		int newWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int newHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}
	
	/**
	 * The file name without its extension, so "3.jpg" gives "3".
	 */
	public static String getBaseName(String name)
	{
		// lastIndexOf keeps earlier dots, so "a.b.jpg" gives "a.b".
		int dot = name.lastIndexOf('.');
		if (dot < 0)
			return name;
		return name.substring(0, dot);
	}
	
	public static String getErrorMessage(Context context, Exception e)
	{
		String message = e.getLocalizedMessage();
		// Falls back to the class name, such as "NullPointerException", when the exception carries
		// no text.
		if (message == null || message.equals(""))
			message = e.getClass().getSimpleName();
		return message;
	}
	
	public static void showMessage(Context context, String title, String message, String button)
	{
		new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(button, null)
			.show();
	}
	
	/**
	 * The row icon of the file browser: "folder" for folders, otherwise chosen by the file name.
	 */
	public static int getFileIcon(String name)
	{
		// Lowercasing lets ".JPG" match the same as ".jpg".
		String lower = name.toLowerCase();
		if (name.equals("folder"))
			return android.R.drawable.ic_menu_more;
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".bmp") || lower.endsWith(".tiff") || lower.endsWith(".gif"))
			return android.R.drawable.ic_menu_gallery;
		return android.R.drawable.ic_menu_agenda;
	}
	
	public static void cleanup()
	{
		// System.gc only asks the VM to collect, and the VM may ignore the request.
		System.gc();
	}
}
