/*
 * Holds the metadata and the page defaults that PdfWriter reads. Every field is public and is set
 * by the caller before setInfo. A size or margin of 0 means the document sets none.
 */
package com.seldetra.pdf;

import java.util.Date;

/**
 * The document's info dictionary, with the default page size and margins PdfWriter uses for
 * pages that set none.
 */
public final class PdfDocumentInfo
{
	/**
	 * Starts as the moment the object is built; ImageHost sets it again just before writing.
	 */
	public Date creationDate = new Date();
	public String producer = "";
	public String subject = "";
	public String author = "";
	public String title = "";
	public String creator = "";
	public String keywords = "";
	public int defaultWidth = 0;
	public int defaultHeight = 0;
	public int marginTop = 0;
	public int marginBottom = 0;
	public int marginLeft = 0;
	public int marginRight = 0;
}
