/*
 * Carries out the action picked from the page menu that PageItemClickListener opens. Edit and
 * Replace image hand off to viewEdit and return at once. Move and delete rewrite page files in the
 * document folder, then drop the PDF and reload the list, which rereads DataAll.pageNumbers.
 */
package com.seldetra.scantopdffree;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class PageActionChoiceListener implements AdapterView.OnItemClickListener
{
	final PageItemClickListener parent;

	PageActionChoiceListener(PageItemClickListener l)
	{
		parent = l;
	}

	/**
	 * Swaps two pages' files through a temporary name.
	 */
	private static void swapPages(String folder, Object page1, Object page2)
	{
		// Example: for pages 3 and 4, page 3 goes to temp, 4 to 3, then temp to 4, so page 3 is
		// saved before it is overwritten.
		viewEdit.copyPageFiles(folder, "" + page1, "temp");
		viewEdit.copyPageFiles(folder, "" + page2, "" + page1);
		viewEdit.copyPageFiles(folder, "temp", "" + page2);
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		viewEdit activity = parent.activity;
		if (activity.currentDialog != null)
			activity.currentDialog.dismiss();
		
		String name = activity.dialogs.getItem(i);
		int position = parent.position;
		List<Integer> pages = DataAll.getInstance().pageNumbers;
		String folder = DataAll.getSavedDir(activity) + activity.selectedItem + "/";
		
		// == compares references, so a branch runs only when getItem returns the same literal
		// String objects the menu was built with.
		if (name == "Edit")
		{
			activity.showEditMenu(position);
			return;
		}
		if (name == "Replace image")
		{
			// FilePickTask puts the chosen image in place of this page.
			activity.pageIndex = position;
			activity.showSourceChooser(1);
			return;
		}
		if (name == "Move up")
		{
			// The top page cannot move up; returning here also keeps the PDF and skips the reload.
			if (position == 0)
				return;
			swapPages(folder, pages.get(position - 1), pages.get(position));
		} else
		if (name == "Move down")
		{
			if (position == pages.size() - 1)
				return;
			swapPages(folder, pages.get(position), pages.get(position + 1));
		} else
		if (name == "Delete")
		{
			// Deletes by page number, not by row. With numbers 1, 2, 3, 4 and row 1 deleted, page
			// 2's files go, then 3 is copied onto 2 and 4 onto 3.
			FileUtils.deleteFile(folder + pages.get(position) + ".jpg");
			FileUtils.deleteFile(folder + pages.get(position) + "_thumb.jpg");
			FileUtils.deleteFile(folder + pages.get(position) + ".txt");
			// Each later page takes the number of the page before it.
			for (int j = position + 1; j < pages.size(); j++)
				viewEdit.copyPageFiles(folder, "" + pages.get(j), "" + pages.get(j - 1));
		}
		// The document changed, so its PDF has to be made again.
		activity.deletePdf();
		activity.reloadPages();
	}
}
