/*
 * ViewBinder for the file-browser rows. It binds every ImageView itself and returns false for
 * other views, so SimpleAdapter binds their text in its usual way.
 */
package com.seldetra.scantopdffree;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

/**
 * A file-browser row's "img": an Integer is an icon resource, a Bitmap a thumbnail.
 */
final class FileViewBinder implements SimpleAdapter.ViewBinder
{
	final FileBrowser browser;

	FileViewBinder(FileBrowser b)
	{
		browser = b;
	}

	@Override
	public final boolean setViewValue(View view, Object data, String text)
	{
		if (!(view instanceof ImageView))
			return false;
		if (data instanceof Integer)
			((ImageView) view).setImageResource((Integer) data);
		else if (data instanceof Bitmap)
			((ImageView) view).setImageBitmap((Bitmap) data);
		// An ImageView whose value is neither type is left unchanged but is still reported as
		// bound.
		return true;
	}
}
