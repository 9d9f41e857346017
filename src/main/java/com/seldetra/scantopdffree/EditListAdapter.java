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
  EditListAdapter(DataAll paramDataAll, Context paramContext, List paramList, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    super(paramContext, paramList, R.layout.list_edit, paramArrayOfString, paramArrayOfInt);
  }
}
