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

  ImageViewBinder(DataAll paramDataAll)
  {
    dataAll = paramDataAll;
  }
  
  @Override
  public final boolean setViewValue(View paramView, Object paramObject, String paramString)
  {
    if (!(paramView instanceof ImageView))
      return false;
    ImageView localImageView = (ImageView)paramView;
    if (paramView.getId() == R.id.img_left)
      localImageView.setImageBitmap(dataAll.pageIcon);
    else
      localImageView.setImageBitmap((Bitmap)paramObject);
    return true;
  }
}
