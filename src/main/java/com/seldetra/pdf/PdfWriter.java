/*
 * Writes a list of page images into a PDF 1.4 file as text objects mixed with raw JPEG data.
 * writePdf first emits the info dictionary, catalog and page tree, then for each page a page
 * object, a font, a content stream and a JPEG image object, decoding and compressing each image
 * only when its page is reached. The byte offset of every object is recorded as it is written, so
 * the cross-reference table and trailer can be written last. setInfo and setPages must be called
 * before writePdf, and progress text goes to the ProgressHelper given to the constructor.
 */
package com.seldetra.pdf;

import android.graphics.Bitmap;

import com.seldetra.scantopdffree.AppUtils;
import com.seldetra.scantopdffree.DataAll;
import com.seldetra.scantopdffree.ProgressHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class PdfWriter
{
	List<PdfImage> pages = new ArrayList<PdfImage>();
	/**
	 * Byte offsets in object order, starting with object 1. Each offset is recorded right after
	 * the previous object is appended, so the list ends with one extra entry that points past the
	 * last object.
	 */
	List<Integer> offsets = new ArrayList<Integer>();
	PdfDocumentInfo info;
	int xrefOffset = 0;
	int pageIndex = 0;
	int imageCount = 0;
	int progressCount = 0;
	int progress = 0;
	ProgressHelper listener;
	
	public PdfWriter(ProgressHelper listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Builds the Kids array from the fixed numbering: objects 1 to 3 are info, catalog and page
	 * tree, and each page then takes four numbers starting with its page object, so page i is
	 * 4i+4. Two pages give "4 0 R 8 0 R ".
	 */
	private String kidsRefs()
	{
		String result= "";
		for (int i=0; i< pages.size(); i++)
		{
			result+= i*4 + 4 +" 0 R ";
		}
		return result;
	}
	/**
	 * Left-pads with zeros to the ten digits an xref entry needs, so 15 becomes 0000000015. Longer
	 * numbers are appended unchanged.
	 */
	private static StringBuffer appendPadded(StringBuffer buff, int value)
	{
		String str = value+"";
		for (int i=str.length(); i<10; i++) str="0"+str;
		buff.append(str);
		return buff;
	}
	
	private void recordOffset(int offset)
	{
		offsets.add(offset);
	}
	
	public final void setInfo(PdfDocumentInfo info)
	{
		this.info = info;
	}
	
	public final void setPages(List<PdfImage> pages)
	{
		this.pages = pages;
	}
	
	/**
	 * Running count of bytes written in this call. Every recorded offset and the startxref value
	 * come from it.
	 */
	int bytesWritten = 0;
	public final void writePdf(FileOutputStream out) throws IOException
	{
		bytesWritten = 0;
    	try { System.gc(); } catch (Exception e) { }
    	// Each listener call has its own catch block, so a null or failing listener never stops
    	// the file from being written.
    	try { this.listener.appendMessage("Creating PDF..."); } catch (Exception e) { }
    	try { this.listener.showStarting(); } catch (Exception e) { }
		
		StringBuffer result = new StringBuffer();
		// A version line followed by a comment line of non-ASCII characters, the usual marker that
		// the file holds binary data.
		result.append("%PDF-1.4\n%òóôõö\n");
		int objNum = 1;
		// The offset of object 1 is the length of the header, recorded before the object is
		// appended.
		recordOffset(bytesWritten + result.length());
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		result.append(objNum++ +
			" 0 obj\n<<\n/CreationDate (D:" + df.format(info.creationDate)+"Z" + ")\n" +
			"/Producer (" + info.producer + ")\n" +
			"/Subject (" + info.subject + ")\n" +
			"/Author (" + info.author + ")\n" +
			"/Title (" + info.title + ")\n" +
			"/Creator (" + info.creator + ")\n" +
			"/Keywords (" + info.keywords + ")\n" +
			">>\nendobj\n");
		
		// The offset recorded here is where object 2 will start, just past this text. From here
		// on, the end of each object fixes the offset of the next one.
		recordOffset(bytesWritten + result.length());
		// bytesWritten adds string lengths; every piece is written as ISO-8859-1, one byte for
		// each character, so the offsets match the file.
		bytesWritten += result.length();
		out.write(result.toString().getBytes("ISO-8859-1"),0,result.length());
		out.flush();
		
		result = new StringBuffer();
		// The catalog can name object 3 as its page tree directly because that number is fixed.
		result.append((objNum++) + " 0 obj\n<<\n /Type /Catalog\n /Pages 3 0 R\n>>\nendobj\n");
		
		recordOffset(bytesWritten + result.length());
		bytesWritten += result.length();
		out.write(result.toString().getBytes("ISO-8859-1"),0,result.length());
		out.flush();
		
		result = new StringBuffer();
		result.append((objNum++) + " 0 obj\n<<\n /Type /Pages\n /Count "
				+ pages.size() + "\n /Kids [ " + kidsRefs() + "]\n>>\nendobj\n");
		recordOffset(bytesWritten + result.length());
		bytesWritten += result.length();
		out.write(result.toString().getBytes("ISO-8859-1"),0,result.length());
		out.flush();
		
		result = new StringBuffer();
		pageIndex = 0;
		imageCount = 0;
		progressCount = 0;
		progress = 0;
		
		// Pages between progress updates. With 20 or more pages there is one update per twentieth
		// of the pages, each adding 5%. With fewer pages there is one update per page after the
		// first, each adding 100/n percent.
		progressCount = pages.size()/20;
		if (pages.size()<20)
			progressCount = 1;
	
		for (int i = 0; i < pages.size(); i++)
		{
			pageIndex++;
			// Size comes from the page when both its width and height are nonzero, else from the
			// document defaults under the same test, else from the page's fallback size.
			int pageWidth = 0;
			int pageHeight = 0;
			// Margins are taken as a set of four: the page's own if any is nonzero, else the
			// document's if any is nonzero, else all zero.
			int marTop = 0;
			int marBottom = 0;
			int marLeft = 0;
			int marRight = 0;
			
			// page specific size
			if (pages.get(i).width!=0 && pages.get(i).height!=0)
			{
				pageWidth = pages.get(i).width;
				pageHeight = pages.get(i).height;
			}
			// document default size
			else if (info.defaultWidth!=0 && info.defaultHeight!=0)
			{
				pageWidth = info.defaultWidth;
				pageHeight = info.defaultHeight;
			}
			// not set, use fallback
			else
			{
				pageWidth = pages.get(i).fallbackWidth;
				pageHeight = pages.get(i).fallbackHeight;
			}
			
			// set margin, first a check for page specific
			if (pages.get(i).marginTop==0 && pages.get(i).marginBottom==0 &&
					pages.get(i).marginLeft==0 && pages.get(i).marginRight==0)
			{
				if (info.marginTop==0 && info.marginBottom==0 &&
						info.marginLeft==0 && info.marginRight==0)
				{
					// do nothing
				}
				else
				{
					// generic set
					marTop = info.marginTop;
					marBottom = info.marginBottom;
					marLeft = info.marginLeft;
					marRight = info.marginRight;
				}
			}
			else
			{
				// apply for this page
				marTop = pages.get(i).marginTop;
				marBottom = pages.get(i).marginBottom;
				marLeft = pages.get(i).marginLeft;
				marRight = pages.get(i).marginRight;
			}
	
			// space left for the image inside the margins
			int newWidth = pageWidth;
			// Box the image is scaled into. For example, a 595 by 842 page with 20 on every side
			// gives 555 by 802.
			newWidth = newWidth - (marLeft+marRight);
			int newHeight = pageHeight;
			newHeight = newHeight - (marBottom+marTop);
			
      		try { System.gc(); } catch (Exception e) { }
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Bitmap image = AppUtils.loadScaledBitmap(pages.get(i).path, newWidth, newHeight);
			// The bitmap is compressed to JPEG at the app-wide quality, so the bytes can go into
			// the file unchanged under DCTDecode.
			image.compress(Bitmap.CompressFormat.JPEG, DataAll.getInstance().jpegQuality, baos);
			byte[] imageBytes = baos.toByteArray();
			// The bitmap's own dimensions, not the box, drive placement and the image dictionary,
			// so they are read before the bitmap is recycled.
			int imageWidth = image.getWidth();
			int imageHeight = image.getHeight();
			// Recycling frees the pixel memory before the next page is decoded; only the JPEG
			// bytes are kept.
			try { image.recycle(); } catch (Exception e) { }
			image = null;
			try { System.gc(); } catch (Exception e) { }
			
			int imageX = 0;
			int imageY = 0;
			// The image is centred horizontally by default, so a 595 page with a 555 image gives
			// 20. Any left or right margin pins the image to the left margin instead, and negative
			// results are clamped to 0.
			imageX = (pageWidth - imageWidth)/2;
			// set margin if set in generic
			if (marLeft!=0 || marRight!=0)
				imageX = marLeft;
			if (imageX<0)
				imageX=0;
			
			// PDF measures y from the bottom edge. With a top or bottom margin, the image's top is
			// placed marTop below the page top: a page of 842, an image of 700 and a top margin of
			// 30 give 112. Without margins the image is centred vertically.
			imageY = (pageHeight - imageHeight)/2;
			// set margin if set in generic
			if (marTop!=0 || marBottom!=0)
				imageY = pageHeight - imageHeight - marTop;
			if (imageY<0)
				imageY=0;
			
			// The page object gives its font, content and image the next three object numbers, in
			// the order they are written below. The image is named Im plus the page index, the
			// same name the content stream draws.
			result.append(objNum + " 0 obj\n<<\n /Type /Page\n /MediaBox [ 0 0 " + 
							pageWidth + " " + pageHeight +	" ]\n /Parent 3 0 R"+ "\n" +
							" /Resources <<\n" + "   /Font <<\n" + "     /F1 "
							+ (objNum + 1)
							+ " 0 R\n   >>\n /XObject<</Im"+i+" "+(objNum + 3)+" 0 R>>\n >>\n" + " /Contents "
							+ (objNum + 2) + " 0 R\n>>\nendobj\n");
			
			recordOffset(bytesWritten + result.length());
			bytesWritten += result.length();
			out.write(result.toString().getBytes("ISO-8859-1"),0,result.length());
			out.flush();
	
			result = new StringBuffer();
			objNum++;
			
			result.append(objNum
					+ " 0 obj\n<<\n /Type /Font\n /Subtype /Type1\n /BaseFont /Times-Roman\n /Encoding /WinAnsiEncoding\n>>\nendobj\n");
			
			recordOffset(bytesWritten + result.length());
			bytesWritten += result.length();
			out.write(result.toString().getBytes("ISO-8859-1"),0,result.length());
			out.flush();
			
			result = new StringBuffer();
			objNum++;
			String stream = "";
			
			// Page content text, when present, replaces the image drawing. The cm operator scales
			// the unit image square to the image size and moves it to imageX, imageY before Do
			// paints it. If both content and path are empty, the stream is empty.
			if (!pages.get(i).content.equals(""))
				stream = pages.get(i).content;
			else if (!pages.get(i).path.equals(""))
				stream += "q\n"+imageWidth+" 0 0 "+imageHeight+" "+imageX+" "+imageY+" cm\n/Im"+i+" Do\nQ";
			// Length counts characters, which equals bytes under ISO-8859-1.
			result.append(objNum
					+ " 0 obj\n<<\n /Length " + stream.length() + "\n"
					+ ">>\n" + "stream\n" + stream
					+ "\nendstream\nendobj\n");
			
			recordOffset(bytesWritten + result.length());
			bytesWritten += result.length();
			out.write(result.toString().getBytes("ISO-8859-1"),0,result.length());
			out.flush();
			result = new StringBuffer();
			objNum++;
			
			// DCTDecode lets the JPEG bytes stand as the stream data, and Length is their byte
			// count.
			result.append(objNum
					+ " 0 obj\n<< \n /Type /XObject\n /Subtype /Image"+
					"\n /Filter /DCTDecode"+
					"\n /Width "+imageWidth+
					"\n /Height "+imageHeight+
					"\n /ColorSpace /DeviceRGB"+
					"\n /BitsPerComponent 8" +
					"\n /Length "+imageBytes.length+
					"\n >>\n" + "stream\n");
			// No offset is recorded here: this object's offset was recorded before it, and the
			// next one is recorded after the image bytes and the endstream line.
			bytesWritten += result.length();
			out.write(result.toString().getBytes("ISO-8859-1"),0,result.length());
			out.flush();
			
			out.write(imageBytes,0,imageBytes.length);
			out.flush();
			bytesWritten += imageBytes.length;
			
			result = new StringBuffer();
			result.append("\nendstream\nendobj\n");
			// This is the offset just past this object's closing text, where the next page object
			// or the xref table begins. After the last page it becomes the extra final entry that
			// the xref loop leaves out.
			recordOffset(bytesWritten + result.length());
			
			objNum++;
			// With 4 pages, updates come at pages 2, 3 and 4 with 25, 50 and 75 percent. With 40
			// pages the threshold starts at 2 and rises by 2, so 5 percent is added at pages 3, 5,
			// 7 and so on.
			if (pageIndex>progressCount)
			{
				if (pages.size()<20)
				{
					progress += 100/pages.size();
					progressCount++;
				}
				else
				{
					progress += 5;
					progressCount += pages.size()/20;
				}
				if (progress>100)
					progress=100;
				
		    	try { this.listener.setDetail(progress+"%..."); } catch (Exception e) { }
			}
			
    		try { System.gc(); } catch (Exception e) { }
			bytesWritten += result.length();
			out.write(result.toString().getBytes("ISO-8859-1"),0,result.length());
			out.flush();
			result = new StringBuffer();
		} // end of looping through the pages
    	try { this.listener.setDetail("100%..."); } catch (Exception e) { }
			
	    // result is empty at this point, so the xref table starts at bytesWritten.
	    xrefOffset = bytesWritten + result.length();
		// The subsection starts at object 0 and holds objNum entries, which is the highest object
		// number plus one. Entry 0 is the standard free entry.
		result.append("xref\n0 " + objNum + "\n0000000000 65535 f \n");
		// The last offset marks the end of the final object, not an object, so it is skipped. Each
		// line is 20 bytes: ten digits, the generation, n, and a two-character line end.
		for (int i = 0; i < offsets.size() - 1; i++)
		{
			appendPadded(result,offsets.get(i));
			result.append(" 00000");
			result.append(" n ");
			result.append("\n");
		}
		bytesWritten += result.length();
		out.write(result.toString().getBytes("ISO-8859-1"),0,result.length());
		out.flush();
		result = new StringBuffer();
				
		// Root points to the catalog and Info to object 1, and startxref repeats the xref offset
		// computed above.
		result.append("trailer\n" + 
				"<<\n" + 
				"/Size "+objNum+"\n" + 
				"/Root 2 0 R\n" + 
				"/Info 1 0 R\n" + 
				">>\n" + 
				"startxref\n" + 
				xrefOffset + "\n" + 
				"%%EOF\n");

		bytesWritten += result.length();
		out.write(result.toString().getBytes("ISO-8859-1"),0,result.length());
		out.flush();
		result = new StringBuffer();
				
		try { this.listener.appendMessage("Finished creating PDF..."); } catch (Exception e) { }
   		try { System.gc(); } catch (Exception e) { }
	}
	
}
