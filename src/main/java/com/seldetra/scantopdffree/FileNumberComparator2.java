package com.seldetra.scantopdffree;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by the number in their name, so 2.jpg comes before 10.jpg, unlike a plain name
 * sort.
 */
final class FileNumberComparator2 implements Comparator
{
  FileNumberComparator2(DataAll paramDataAll)
  {
  }
  
  // Files whose names are not numbers count as 0
  private static int compareFileNumbers(File paramFile1, File paramFile2)
  {
    int i = 0;
    try
    {
      i = Integer.parseInt(AppUtils.getBaseName(paramFile1.getName()));
    }
    catch (Exception localException1) {}
    int j = 0;
    try
    {
      j = Integer.parseInt(AppUtils.getBaseName(paramFile2.getName()));
    }
    catch (Exception localException2) {}
    // Yields -1, 0 or 1; comparing instead of subtracting cannot overflow.
    return i > j ? 1 : i == j ? 0 : i < j ? -1 : 0;
  }
  
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    return compareFileNumbers((File)paramObject1, (File)paramObject2);
  }
}
