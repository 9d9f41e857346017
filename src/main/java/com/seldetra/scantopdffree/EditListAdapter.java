/*
 * SimpleAdapter for the editor's page rows: each map in data supplies values that are bound, key
 * by key from `from`, to the view ids in `to`.
 */
package com.seldetra.scantopdffree;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.yidong.pdf.R;

import java.util.List;

/**
 * The page rows of the editor, inflated from R.layout.list_edit.
 */
final class EditListAdapter extends SimpleAdapter
{
  EditListAdapter(DataAll dataAll, Context context, List data, String[] from, int[] to)
  {
    super(context, data, R.layout.list_edit, from, to);
  }
}
