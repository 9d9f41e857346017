/*
 * ViewBinder for the editor's page rows. The left image always gets the one shared pageIcon and
 * ignores the row's value, while every other image view gets the row's Bitmap. Non-image views
 * return false, so SimpleAdapter sets their text.
 */
package com.seldetra.scantopdffree;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.yidong.pdf.R;

/**
 * img_left shows the shared page icon, img_right the row's thumbnail bitmap.
 */
final class ImageViewBinder implements SimpleAdapter.ViewBinder
{
  final DataAll dataAll;

  ImageViewBinder(DataAll dataAll)
  {
    this.dataAll = dataAll;
  }
  
  @Override
  public final boolean setViewValue(View view, Object data, String text)
  {
    if (!(view instanceof ImageView))
      return false;
    ImageView imageView = (ImageView)view;
    if (view.getId() == R.id.img_left)
      imageView.setImageBitmap(dataAll.pageIcon);
    else
      imageView.setImageBitmap((Bitmap)data);
    return true;
  }
}
