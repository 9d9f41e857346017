/*
 * Gives every ImageView in a row DataAll's shared folderIcon, whatever the row data is, and leaves
 * every other view to SimpleAdapter's default binding.
 */
package com.seldetra.scantopdffree;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class ThumbnailViewBinder implements SimpleAdapter.ViewBinder
{
  final DataAll dataAll;

  ThumbnailViewBinder(DataAll dataAll)
  {
    this.dataAll = dataAll;
  }
  
  @Override
  public final boolean setViewValue(View view, Object data, String text)
  {
    // true marks the view as bound; false makes SimpleAdapter bind it itself.
    if ((view instanceof ImageView))
    {
      ImageView imageView = (ImageView)view;
      imageView.setAdjustViewBounds(true);
      // Together with adjustViewBounds, this caps the icon at 100 by 100 pixels and keeps its
      // aspect ratio.
      imageView.setMaxHeight(100);
      imageView.setMaxWidth(100);
      imageView.setImageBitmap(dataAll.folderIcon);
      imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      imageView.invalidate();
      return true;
    }
    return false;
  }
}
