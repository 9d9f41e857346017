package com.seldetra.scantopdffree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.yidong.pdf.R;

import java.util.List;

final class StartListAdapter extends SimpleAdapter
{
  /**
   * paramDataAll is not stored; every row is inflated from R.layout.list_start.
   */
  StartListAdapter(DataAll paramDataAll, Context paramContext, List paramList, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    super(paramContext, paramList, R.layout.list_start, paramArrayOfString, paramArrayOfInt);
  }
  
  /**
   * Adds nothing to SimpleAdapter's default row binding.
   */
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    return super.getView(paramInt, paramView, paramViewGroup);
  }
}
