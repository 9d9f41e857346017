/*
 * Robolectric tests of viewFinish. They check the created PDF with the pdfinfo, qpdf and pdftoppm
 * tools, the copy written by Save PDF, the intents built by Share, and the upload to a local HTTP
 * server. Helpers open the screen for a document, run commands, read a rendered page's middle
 * pixel and drive the upload form. Threads end by closing a progress or showing a dialog, which
 * waitFor watches for.
 */
package com.seldetra.scantopdffree;

import static com.seldetra.scantopdffree.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FinishScreenTest
{
	/**
	 * Page colors; they are compared with near, since JPEG coding and rendering shift colors
	 * slightly.
	 */
	static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff;

	private static viewFinish open(String name)
	{
		// The document name travels in the _selected_item extra, which viewFinish requires.
		return Robolectric.buildActivity(viewFinish.class, new Intent().putExtra("_selected_item", name)).setup().get();
	}

	private static String run(String... command) throws Exception
	{
		// Merges stderr into the output so that a failing tool's message becomes the assertion
		// text.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		// The output is read fully before waitFor, so a full pipe cannot block the process.
		assertEquals(output, 0, process.waitFor());
		return output;
	}

	/** The color at the middle of a PPM image that pdftoppm wrote. */
	private static int middleColor(File ppm) throws Exception
	{
		// Parses a binary PPM: four header words, each ended by whitespace (magic, width, height,
		// maxval), then three bytes per pixel.
		DataInputStream in = new DataInputStream(Files.newInputStream(ppm.toPath()));
		String[] header = new String[4];
		for (int i = 0; i < 4; i++)
		{
			StringBuilder word = new StringBuilder();
			// The single whitespace byte after maxval is consumed here, so readFully starts at the
			// first pixel byte.
			for (int c = in.read(); !Character.isWhitespace(c); c = in.read())
				word.append((char) c);
			header[i] = word.toString();
		}
		int width = Integer.parseInt(header[1]), height = Integer.parseInt(header[2]);
		byte[] pixels = new byte[width * height * 3];
		in.readFully(pixels);
		// Example: a 10x8 image gives ((4*10)+5)*3 = 135, the first byte of the pixel at row 4,
		// column 5.
		int at = ((height / 2) * width + width / 2) * 3;
		// & 0xff undoes Java's signed bytes before shifting, and alpha is forced opaque to match
		// the color constants.
		return 0xff000000 | (pixels[at] & 0xff) << 16 | (pixels[at + 1] & 0xff) << 8 | (pixels[at + 2] & 0xff);
	}

	@Test
	public void createPdfWritesEveryPageInPageOrder() throws Exception
	{
		String folder = makeDocument("doc", RED, GREEN);
		// Page 10 comes after page 2, not between 1 and 2.
		writeImage(folder + "10.jpg", BLUE, 600, 400);
		viewFinish finish = open("doc");
		clickButton(finish, "Create PDF");
		// Confirms the dialog that Create PDF opens.
		clickButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "Done".equals(String.valueOf(shadowOf(latestDialog()).getTitle())));
		assertFalse(finish.progress.dialog.isShowing());

		String pdf = folder + "1.pdf";
		// (?s) lets .* span the lines of pdfinfo's report.
		assertTrue(run("pdfinfo", pdf).matches("(?s).*Title: +doc\n.*Pages: +3\n.*Page size: +595 x 842 pts.*"));
		run("qpdf", "--check", pdf);
		File pages = new File(folder, "pages");
		pages.mkdirs();
		// Renders at 20 dpi, which is enough for a middle-pixel check; pdftoppm writes one .ppm
		// file per page.
		run("pdftoppm", "-r", "20", pdf, pages + "/page");
		File[] images = pages.listFiles();
		// With only three pages the numbers have one digit, so name order is page order.
		Arrays.sort(images);
		assertEquals(3, images.length);
		int[] colors = { RED, GREEN, BLUE };
		for (int i = 0; i < 3; i++)
			assertTrue("page " + (i + 1), near(middleColor(images[i]), colors[i]));

		// A full disk: the failed writes are shown as an error, not as "Done".
		new File(pdf).delete();
		// /dev/full accepts the open but fails every write, so writing the PDF fails.
		Files.createSymbolicLink(new File(pdf).toPath(), new File("/dev/full").toPath());
		finish.createPdf();
		waitFor(() -> "Error".equals(String.valueOf(shadowOf(latestDialog()).getTitle())));

		// A document with no folder also ends in an error.
		open("gone").createPdf();
		waitFor(() -> "Error".equals(String.valueOf(shadowOf(latestDialog()).getTitle())));
	}

	@Test
	public void savePdfCopiesItToTheChosenFolderAndAsksBeforeOverwriting() throws Exception
	{
		String folder = makeDocument("doc", RED);
		File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
		documents.mkdirs();
		viewFinish finish = open("doc");
		clickButton(finish, "Save PDF");
		clickButton(finish.activeDialog, AlertDialog.BUTTON_POSITIVE);
		// No 1.pdf exists yet, so saving fails with a message.
		assertEquals("Error saving. Please try again later.", shadowOf(latestDialog()).getMessage().toString());

		FileUtils.writeFile("first", folder + "1.pdf");
		clickButton(finish, "Save PDF");
		assertEquals("doc.pdf", finish.browser.fileNameInput.getText().toString());
		// Picks the Documents folder as the target; folder rows end with a slash.
		clickRow(finish.browser.fileList, "Documents/");
		clickButton(finish.activeDialog, AlertDialog.BUTTON_POSITIVE);
		File saved = new File(documents, "doc.pdf");
		assertEquals("The PDF has been saved to: " + saved, shadowOf(latestDialog()).getMessage().toString());
		assertEquals("first", new String(Files.readAllBytes(saved.toPath())));

		FileUtils.writeFile("second", folder + "1.pdf");
		String[] answers = { "first", "second" };
		// The negative button keeps the first copy; the positive button replaces it with the
		// second.
		int[] buttons = { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE };
		for (int i = 0; i < 2; i++)
		{
			clickButton(finish, "Save PDF");
			clickRow(finish.browser.fileList, "Documents/");
			clickButton(finish.activeDialog, AlertDialog.BUTTON_POSITIVE);
			assertEquals("Overwrite", shadowOf(latestDialog()).getTitle().toString());
			clickButton(latestDialog(), buttons[i]);
			assertEquals(answers[i], new String(Files.readAllBytes(saved.toPath())));
		}
	}

	@Test
	public void shareItOffersTheCopyToOtherAppsAndHelpExplainsIt() throws Exception
	{
		// Marks external storage as mounted before Share it writes its copy there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileUtils.writeFile("pdf", makeDocument("doc", RED) + "1.pdf");
		viewFinish finish = open("doc");
		clickButton(finish, "Share");
		assertEquals(Arrays.asList("Share it", "Send to own server", "Help"), labels(finish.choiceHelper.listView));
		clickLabel(finish.choiceHelper.listView, "Share it");
		Intent chooser = shadowOf(finish).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the SEND intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/pdf", send.getType());
		File copy = new File(Environment.getExternalStorageDirectory(), "pdfcreatorultimate/doc.pdf");
		// A file URI to the copy in external storage, not to the document folder.
		assertEquals(Uri.parse("file://" + copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("pdf", new String(Files.readAllBytes(copy.toPath())));

		clickButton(finish, "Share");
		clickLabel(finish.choiceHelper.listView, "Help");
		Intent help = shadowOf(finish).getNextStartedActivity();
		// The Help intent is started by hand here to check viewHelp's text.
		viewHelp screen = Robolectric.buildActivity(viewHelp.class, help).setup().get();
		ViewGroup content = screen.findViewById(android.R.id.content);
		// Reaches the help text through the content frame, then the root layout, then its first
		// child.
		assertTrue(((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString().contains("Dropbox"));
	}

	/** Opens the upload form and returns the URL it shows. */
	private static String openUploadForm(viewFinish finish) throws Exception
	{
		clickButton(finish, "Share");
		clickLabel(finish.choiceHelper.listView, "Send to own server");
		waitFor(() -> "POST to own server".equals(String.valueOf(shadowOf(latestDialog()).getTitle())));
		// The URL field's text, which is empty when no URL was saved.
		return finish.cache.urlInput.getText().toString();
	}

	/** Uploads to url and returns the URL the form showed first. */
	private static String upload(viewFinish finish, String url, boolean save) throws Exception
	{
		String shown = openUploadForm(finish);
		finish.cache.urlInput.setText(url);
		finish.cache.saveCheckBox.setChecked(save);
		clickButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		// join waits for the upload thread to end, then waitFor lets the UI thread close the
		// progress.
		finish.cache.uploadThread.join();
		waitFor(() -> !finish.cache.progressHelper.dialog.isShowing());
		return shown;
	}

	private static String progressMessage(viewFinish finish)
	{
		return shadowOf(finish.cache.progressHelper.dialog).getMessage().toString();
	}

	@Test
	public void sendToOwnServerPostsThePdfAndKeepsTheUrlOnlyWhenTicked() throws Exception
	{
		String folder = makeDocument("doc", RED);
		FileUtils.writeFile("%PDF-1.4 test", folder + "1.pdf");
		// Port 0 picks a free port, which is read back below to build the URL.
		HttpServer server = StandInServer.start(0, new File(context().getCacheDir(), "uploads"));
		try
		{
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
			viewFinish finish = open("doc");
			// The first form is empty because no URL was saved yet.
			assertEquals("", upload(finish, url, true));
			// The reply URL is put on the clipboard and repeated in the progress message.
			String reply = ((ClipboardManager) finish.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
			assertTrue(progressMessage(finish).endsWith("The PDF has been uploaded. URL: " + reply));
			InputStream stored = new URL(reply).openStream();
			assertEquals("%PDF-1.4 test", new String(stored.readAllBytes()));
			stored.close();

			// The saved URL fills the form next time; unticked, it is forgotten.
			assertEquals(url, upload(finish, "http://127.0.0.1:1/upload", false));
			assertTrue(progressMessage(finish).endsWith("\nConnection refused"));
			assertEquals("", openUploadForm(finish));
		}
		finally
		{
			server.stop(0);
		}
	}
}
