/*
 * Rebuilds the document list after a sort change. It removes the old list view from rootLayout and
 * has DataAll build a fresh one. It then attaches a FileActionClickListener, adds the view back
 * and reloads the folders in the new order.
 */
package com.seldetra.scantopdffree;

final class ListRefreshRunnable implements Runnable
{
    final SortOptionClickListener list;

    ListRefreshRunnable(SortOptionClickListener l)
    {
        list = l;
    }

    public final void run()
    {
        try {
            list.list.rootLayout.removeView(list.list.fileList);
        }
        catch (Exception e){}

        DataAll.getInstance().createFolderList(list.list);

        list.list.fileList = DataAll.getInstance().folderList;
        list.list.fileList.setOnItemClickListener(new FileActionClickListener(list.list));
        try {
            list.list.rootLayout.addView(list.list.fileList);
        }
        catch (Exception e){}

        DataAll.getInstance().loadFolders(list.list);
        list.list.fileList.invalidate();
    }
}
