package com.seldetra.scantopdffree;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class ThumbnailViewBinder implements SimpleAdapter.ViewBinder
{
  final DataAll dataAll;

  ThumbnailViewBinder(DataAll paramDataAll)
  {
    dataAll = paramDataAll;
  }
  
  /**
   * Every ImageView gets the shared folder icon, whatever the bound data; returning false leaves
   * other views to SimpleAdapter's own binding.
   */
  @Override
  public final boolean setViewValue(View paramView, Object paramObject, String paramString)
  {
    if ((paramView instanceof ImageView))
    {
      ImageView localImageView = (ImageView)paramView;
      localImageView.setAdjustViewBounds(true);
      // The 100 pixel limits only take effect because adjustViewBounds is enabled above.
      localImageView.setMaxHeight(100);
      localImageView.setMaxWidth(100);
      localImageView.setImageBitmap(dataAll.folderIcon);
      localImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      localImageView.invalidate();
      return true;
    }
    return false;
  }
}
