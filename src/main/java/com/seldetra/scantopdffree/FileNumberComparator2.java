/*
 * Sorts files in ascending order of the integer in their base names: base names 10 and 9 compare
 * as 1, so 10 follows 9 where text order would put it first.
 */
package com.seldetra.scantopdffree;

import java.io.File;
import java.util.Comparator;

final class FileNumberComparator2 implements Comparator<File>
{
  /**
   * dataAll is accepted but not kept.
   */
  FileNumberComparator2(DataAll dataAll)
  {
  }
  
  // Files whose names are not numbers count as 0
  private static int compareFileNumbers(File file1, File file2)
  {
    int i = 0;
    try
    {
      i = Integer.parseInt(AppUtils.getBaseName(file1.getName()));
    }
    catch (Exception e) {}
    int j = 0;
    try
    {
      j = Integer.parseInt(AppUtils.getBaseName(file2.getName()));
    }
    catch (Exception e) {}
    return i > j ? 1 : i == j ? 0 : i < j ? -1 : 0;
  }
  
  @Override
  public final int compare(File file1, File file2)
  {
    return compareFileNumbers(file1, file2);
  }
}
