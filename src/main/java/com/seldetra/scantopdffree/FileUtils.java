/*
 * Static file helpers for the page folders and PDFs. Most report failure by returning false, or by
 * doing nothing, rather than throwing; deleteDirectory and readBytes throw IOException. Every
 * writer creates the target's parent folders first and closes its stream in finally, even after an
 * error.
 */
package com.seldetra.scantopdffree;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class FileUtils
{
	public static boolean checkPath(String path)
	{
		return fileExists(path);
	}
	
	/**
	 * Writes the bitmap as a JPEG at DataAll's jpegQuality; false when it cannot be written.
	 */
	public static boolean saveBitmap(Bitmap image, String path)
	{
		try
		{
			// mkdirs returns false when the folders already exist, so its result is not checked.
			new File(path).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(path);
			try
			{
				// compress reports its own failure as false; the stream is still closed in finally
				// before that value is returned.
				return image.compress(Bitmap.CompressFormat.JPEG, DataAll.getInstance().jpegQuality, out);
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Copies a file, making the target's folders; false when anything fails.
	 */
	public static boolean copyFile(String from, String to)
	{
		try
		{
			new File(to).getParentFile().mkdirs();
			InputStream in = new FileInputStream(from);
			try
			{
				OutputStream out = new FileOutputStream(to);
				try
				{
					byte[] buffer = new byte[8192];
					int read;
					// read returns -1 at the end of the file, which ends the loop.
					while ((read = in.read(buffer)) > 0)
						out.write(buffer, 0, read);
				}
				finally
				{
					out.close();
				}
			}
			finally
			{
				in.close();
			}
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	public static boolean deleteFile(String path)
	{
		// A folder is only deleted when it is empty; deleteDirectory removes a folder together
		// with its contents.
		return new File(path).delete();
	}
	
	public static boolean isExternalStorageAvailable()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	public static void writeFile(String content, String path)
	{
		try
		{
			new File(path).getParentFile().mkdirs();
			// FileWriter encodes with the platform default charset; an IOException ends the method
			// quietly.
			FileWriter writer = new FileWriter(path);
			try
			{
				writer.write(content);
			}
			finally
			{
				writer.close();
			}
		}
		catch (IOException e)
		{
		}
	}
	
	public static boolean fileExists(String path)
	{
		return new File(path).exists();
	}
	
	/**
	 * Deletes a folder with everything in it; a missing folder is left as it is.
	 */
	public static void deleteDirectory(String path) throws IOException
	{
		File dir = new File(path);
		// listFiles returns null for a path that is missing or is not a folder, so the loop is
		// skipped.
		File[] files = dir.listFiles();
		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				// Sub-folders are emptied depth first, because a folder must be empty before
				// delete succeeds.
				if (files[i].isDirectory())
					deleteDirectory(files[i].getPath());
				else if (!files[i].delete())
					throw new IOException("Could not delete " + files[i].getPath());
			}
		}
		if (dir.exists() && !dir.delete())
			throw new IOException("Could not delete " + dir.getPath());
	}
	
	/**
	 * A size for people to read, such as "512 B", "3.4 KB" or "1.2 MB".
	 */
	public static String formatSize(long size)
	{
		if (size < 1024)
			return size + " B";
		String[] units = { "KB", "MB", "GB", "TB" };
		// 1536 gives "1.5 KB" and 5242880 gives "5.0 MB"; values past 1024 TB stay in TB.
		double value = size / 1024.0;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1)
		{
			value /= 1024;
			unit++;
		}
		// Locale.US keeps a dot as the decimal mark whatever the device language.
		return String.format(Locale.US, "%.1f %s", value, units[unit]);
	}
	
	public static byte[] readBytes(String path) throws IOException
	{
		File file = new File(path);
		// The array is sized from the file's length before reading; readFully fills all of it or
		// throws EOFException if the file turns out shorter.
		byte[] data = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try
		{
			in.readFully(data);
		}
		finally
		{
			in.close();
		}
		return data;
	}
}
