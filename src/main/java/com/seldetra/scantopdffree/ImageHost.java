/*
 * Worker task behind the finish screen that builds the PDF. It lists the document folder, keeps
 * the page JPEGs in FileNumberComparator order, describes the document with A4 defaults and has
 * PdfWriter stream it into 1.pdf. Success posts PdfCreatedRunner; failure sets errorMessage and
 * posts DismissErrorRunner; both run on the UI thread.
 */
package com.seldetra.scantopdffree;

import com.seldetra.pdf.PdfDocumentInfo;
import com.seldetra.pdf.PdfImage;
import com.seldetra.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Writes the document's page images, in page order, as <saved dir><name>/1.pdf.
 */
final class ImageHost implements Runnable
{
	final viewFinish activity;

	ImageHost(viewFinish activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		try
		{
			String folder = DataAll.getSavedDir(activity) + activity.pdfName + "/";
			File[] files = new File(folder).listFiles();
			Arrays.sort(files, new FileNumberComparator(activity));
			List<PdfImage> pages = new ArrayList<PdfImage>();
			for (int i = 0; i < files.length; i++)
			{
				String name = files[i].getName();
				// Thumbnails share the folder and the .jpg ending, so they are filtered out by
				// their _thumb suffix; 1.pdf itself fails the extension test.
				if (name.endsWith(".jpg") && !name.endsWith("_thumb.jpg"))
				{
					PdfImage page = new PdfImage();
					page.path = files[i].getPath();
					pages.add(page);
				}
			}
			PdfDocumentInfo info = new PdfDocumentInfo();
			info.title = activity.pdfName;
			info.creationDate = new Date();
			// A4 in points
			info.defaultWidth = 595;
			info.defaultHeight = 842;
			info.producer = "Scan to PDF";
			info.creator = "Scan to PDF";
			// PdfWriter is given the screen's progress object.
			PdfWriter writer = new PdfWriter(activity.progress);
			writer.setInfo(info);
			writer.setPages(pages);
			// The stream is closed in finally, whether writePdf succeeds or throws.
			FileOutputStream out = new FileOutputStream(folder + "1.pdf");
			try
			{
				writer.writePdf(out);
			}
			finally
			{
				out.close();
			}
			activity.runOnUiThread(new PdfCreatedRunner(this));
		}
		catch (Exception e)
		{
			activity.errorMessage = AppUtils.getErrorMessage(activity, e);
			activity.runOnUiThread(new DismissErrorRunner(this));
		}
	}
}
