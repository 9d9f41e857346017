/*
 * Builds a list dialog from three parallel arrays. Names and descriptions fill two text views per
 * row through PickListAdapter, and ids are kept so that a clicked position maps back to an id. The
 * builder is returned unshown, so the caller attaches its listener to listView and then shows it.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import com.yidong.pdf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog listing names with their descriptions; the caller puts its item listener on listView
 * and reads the chosen id with getItem.
 */
public final class ChoiceDialogHelper
{
	public ListView listView;
	String[] ids;
	
	public final AlertDialog.Builder createDialog(Context context, String title, String[] ids, String[] descriptions, String[] names)
	{
		this.ids = ids;
		List rows = new ArrayList();
		// Rows follow names: descriptions must be at least as long, and ids must line up by
		// position for getItem.
		for (int i = 0; i < names.length; i++)
		{
			Map row = new HashMap();
			row.put("name", names[i]);
			row.put("description", descriptions[i]);
			rows.add(row);
		}
		listView = new ListView(context);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(new PickListAdapter(this, context, rows, new String[] { "name", "description" }, new int[] { R.id.textdemo, R.id.text2 }));
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(listView);
		return builder;
	}
	
	/**
	 * Returns the id string itself, so callers may compare it with ==.
	 */
	public final String getItem(int position)
	{
		return ids[position];
	}
}
