/*
 * Orders files by the integer in their base name, so 2 sorts before 10 instead of after it as
 * plain string order would put it.
 */
package com.seldetra.scantopdffree;

import java.io.File;
import java.util.Comparator;

final class FileNumberComparator implements Comparator<File> {
	final viewFinish outer;
	
	FileNumberComparator(viewFinish outer) {
		this.outer = outer;
	}
	
	private static int compareFileNumbers(File file1, File file2) {
		int f1, f2;
		// A base name that does not parse as an integer counts as 0, so such files tie with each
		// other and sort before positive numbers.
		try{ f1 = Integer.parseInt(AppUtils.getBaseName(file1.getName())); }catch(Exception e1){ f1 = 0; }
		try{ f2 = Integer.parseInt(AppUtils.getBaseName(file2.getName())); }catch(Exception e2){ f2 = 0; }
		if (f1 > f2) {
			return +1;
		} else if (f1 == f2) {
			return 0;
		} else if (f1 < f2) {
			return -1;
		}
		return 0;
	}
	
	public int compare(File file1, File file2) {
		return FileNumberComparator.compareFileNumbers(file1, file2);
	}
}
