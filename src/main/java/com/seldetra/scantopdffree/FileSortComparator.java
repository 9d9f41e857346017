/*
 * Orders files by modification time or by name, reading dataAll.sortOrder on every comparison, so
 * a changed setting applies to the next sort without a new comparator.
 */
package com.seldetra.scantopdffree;

import java.io.File;
import java.util.Comparator;

final class FileSortComparator implements Comparator<File>
{
  final DataAll dataAll;

  FileSortComparator(DataAll dataAll)
  {
    this.dataAll = dataAll;
  }
  
  /**
   * A null sortOrder throws before any comparison is made.
   */
  @Override
  public final int compare(File file1, File file2)
  {
    // Timestamps are compared as their decimal text, oldest first.
    if (dataAll.sortOrder.equals("dateasc")) {
      return (String.valueOf(file1.lastModified()).compareTo(String.valueOf(file2.lastModified())));
    }
    if (!dataAll.sortOrder.equals("datedesc"))
    {
      if (dataAll.sortOrder.equals("nameasc")) {
        return (file1.getName().compareTo(file2.getName()));
      }
      if (dataAll.sortOrder.equals("namedesc")) {
        // The arguments are swapped to reverse name order.
        return (file2.getName().compareTo(file1.getName()));
      }
    }
    // "datedesc" and any unknown order sort newest first
    return (String.valueOf(file2.lastModified()).compareTo(String.valueOf(file1.lastModified())));
  }
}
