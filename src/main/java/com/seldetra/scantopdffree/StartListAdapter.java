/*
 * A SimpleAdapter that fills list_start rows from the given maps, copying the values under the
 * from keys into the to view ids; getView adds nothing to the inherited behaviour.
 */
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
   * dataAll is not stored; every row is inflated from R.layout.list_start.
   */
  StartListAdapter(DataAll dataAll, Context context, List data, String[] from, int[] to)
  {
    super(context, data, R.layout.list_start, from, to);
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // SimpleAdapter reuses convertView when one is passed in.
    return super.getView(position, convertView, parent);
  }
}
