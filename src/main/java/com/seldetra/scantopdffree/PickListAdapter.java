/*
 * Adapter for rows in the list_pick layout that sets a fixed colour on each row's textdemo view
 * every time a row view is produced.
 */
package com.seldetra.scantopdffree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.yidong.pdf.R;

import java.util.List;

final class PickListAdapter extends SimpleAdapter
{
  final ChoiceDialogHelper helper;

  PickListAdapter(ChoiceDialogHelper helper, Context context, List data, String[] from, int[] to)
  {
    super(context, data, R.layout.list_pick, from, to);
    this.helper = helper;
  }

  /**
   * The colour is set on every call, recycled views included, after SimpleAdapter has bound the
   * data.
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = super.getView(position, convertView, parent);
    ((TextView)view.findViewById(R.id.textdemo)).setTextColor(-1229507);
    return view;
  }
}
