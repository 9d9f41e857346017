/*
 * Ends a PDF run for ImageHost's activity: the progress is reset, and any exception from that is
 * swallowed so the Done message still shows.
 */
package com.seldetra.scantopdffree;

final class PdfCreatedRunner implements Runnable
{
	final ImageHost outer;

	PdfCreatedRunner(ImageHost outer)
	{
		this.outer = outer;
	}

	public final void run()
	{
		try
		{
			outer.activity.progress.reset();
		}
		catch (Exception e) {}
		AppUtils.showMessage(outer.activity, "Done", "The PDF has been created. You can now save or share it.", "Ok");
	}
}
