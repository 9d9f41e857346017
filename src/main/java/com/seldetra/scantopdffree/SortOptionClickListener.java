/*
 * Applies the sort order picked in the sort dialog. It maps the label to a sortOrder code in
 * DataAll, saves that code under start_sort and queues a ListRefreshRunnable to rebuild the list.
 */
package com.seldetra.scantopdffree;

import android.view.View;
import android.widget.AdapterView;

final class SortOptionClickListener implements AdapterView.OnItemClickListener
{
	final viewList list;

	SortOptionClickListener(viewList l)
	{
		list = l;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// currentDialog holds the sort or the file-action dialog, whichever is open.
		if(list.currentDialog != null)
			list.currentDialog.dismiss(); 
		
		String name = list.listDialog.getItem(i);
				
		// An unmatched label keeps the current sortOrder, which is still saved and refreshed.
		if(name=="Date ascending")
		{	DataAll.getInstance().sortOrder = "dateasc"; } else 
		if(name=="Date descending")
		{	DataAll.getInstance().sortOrder = "datedesc"; } else 
		if(name=="Name ascending")
		{	DataAll.getInstance().sortOrder = "nameasc"; } else 
		if(name=="Name descending")
		{	DataAll.getInstance().sortOrder = "namedesc"; }
		
		list.prefs.putString("start_sort", DataAll.getInstance().sortOrder);
		
		list.runOnUiThread(new ListRefreshRunnable(this));

	}
	
}
