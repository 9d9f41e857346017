/*
 * Describes one page for PdfWriter through plain public fields; ImageHost fills only path and
 * leaves every other field at its default.
 */
package com.seldetra.pdf;

/**
 * One page: the image at path, or explicit content; a size or margins of 0 fall back to the
 * document's.
 */
public final class PdfImage
{
	public String path = "";
	public String content = "";
	public int width = 0;
	public int height = 0;
	// A4 in points, for when neither the page nor the document sets a size.
	public int fallbackWidth = 595;
	public int fallbackHeight = 842;
	public int marginTop = 0;
	public int marginBottom = 0;
	public int marginLeft = 0;
	public int marginRight = 0;
}
