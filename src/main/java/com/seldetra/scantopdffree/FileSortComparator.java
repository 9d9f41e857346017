package com.seldetra.scantopdffree;

import java.io.File;
import java.util.Comparator;

final class FileSortComparator implements Comparator
{
  final DataAll dataAll;

  FileSortComparator(DataAll paramDataAll)
  {
    dataAll = paramDataAll;
  }
  
  /**
   * Both arguments must be File objects; a null sortOrder throws before any comparison is made.
   */
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    if (dataAll.sortOrder.equals("dateasc")) {
      return (String.valueOf(((File)paramObject1).lastModified()).compareTo(String.valueOf(((File)paramObject2).lastModified())));
    }
    if (!dataAll.sortOrder.equals("datedesc"))
    {
      if (dataAll.sortOrder.equals("nameasc")) {
        return (String.valueOf(((File)paramObject1).getName()).compareTo(String.valueOf(((File)paramObject2).getName())));
      }
      if (dataAll.sortOrder.equals("namedesc")) {
        // The arguments are swapped here to give descending name order.
        return (String.valueOf(((File)paramObject2).getName()).compareTo(String.valueOf(((File)paramObject1).getName())));
      }
    }
    // "datedesc" and any unknown order sort newest first
    return (String.valueOf(((File)paramObject2).lastModified()).compareTo(String.valueOf(((File)paramObject1).lastModified())));
  }
}
