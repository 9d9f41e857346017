/*
 * Comparator for sorting a folder listing. sortLabel is read on every comparison, so changing it
 * in the browser takes effect on the next sort.
 */
package com.seldetra.scantopdffree;

import java.io.File;
import java.util.Comparator;

/**
 * Orders a folder's files by the browser's sortLabel: nameasc, namedesc, dateasc or datedesc.
 */
final class FileNameComparator implements Comparator<File>
{
	final FileBrowser browser;

	FileNameComparator(FileBrowser b)
	{
		browser = b;
	}

	@Override
	public final int compare(File file1, File file2)
	{
		if (browser.sortLabel.equals("namedesc"))
			return file2.getName().compareTo(file1.getName());
		if (browser.sortLabel.equals("dateasc"))
			return Long.compare(file1.lastModified(), file2.lastModified());
		if (browser.sortLabel.equals("datedesc"))
			return Long.compare(file2.lastModified(), file1.lastModified());
		// Any other label, "nameasc" included, sorts by name ascending. Names compare
		// case-sensitively, so "Z.jpg" comes before "a.jpg".
		return file1.getName().compareTo(file2.getName());
	}
}
