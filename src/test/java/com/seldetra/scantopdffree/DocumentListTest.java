/*
 * Robolectric tests of the list, info and start screens, run on real folders that TestSupport's
 * makeDocument creates under savedDir. Each test drives the UI through clicks on buttons, dialog
 * labels and rows, then checks what is shown and what is left on disk. Long work runs on threads,
 * so waitFor polls for the end state before asserting.
 */
package com.seldetra.scantopdffree;

import static com.seldetra.scantopdffree.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.yidong.pdf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentListTest
{
	/**
	 * Gives alpha two pages and beta one, with alpha's folder stamped older than beta's. The list
	 * is opened afterwards so that it loads both.
	 */
	private viewList listWithTwoDocuments() throws Exception
	{
		new File(makeDocument("alpha", 0xffff0000, 0xff00ff00)).setLastModified(1000000000000L);
		new File(makeDocument("beta", 0xff0000ff)).setLastModified(1500000000000L);
		return Robolectric.buildActivity(viewList.class).setup().get();
	}

	@Test
	public void listShowsDocumentsNewestFirstAndIsEmptyWithoutAny() throws Exception
	{
		// A list opened before any document exists has no rows.
		assertEquals(0, Robolectric.buildActivity(viewList.class).setup().get().fileList.getCount());
		viewList list = listWithTwoDocuments();
		assertEquals(2, list.fileList.getCount());
		// The default order is newest first, so beta, with the later folder time, comes first.
		assertEquals("beta.pdf", rowText(list.fileList, 0, R.id.text1));
		// One page is written in the singular, two pages in the plural.
		assertTrue(rowText(list.fileList, 0, R.id.text2).startsWith("[1 page] "));
		assertEquals("alpha.pdf", rowText(list.fileList, 1, R.id.text1));
		assertTrue(rowText(list.fileList, 1, R.id.text2).startsWith("[2 pages] 2001-09-"));
	}

	@Test
	public void sortOrderReordersTheListAndHoldsAfterAStart() throws Exception
	{
		viewList list = listWithTwoDocuments();
		clickButton(list, "Sort");
		// clickLabel picks by text, so these labels must match SortButtonListener's array exactly.
		assertEquals(Arrays.asList("Date ascending", "Date descending", "Name ascending", "Name descending"), labels(list.listDialog.listView));
		clickLabel(list.listDialog.listView, "Date ascending");
		assertEquals("alpha.pdf", rowText(list.fileList, 0, R.id.text1));
		clickButton(list, "Sort");
		clickLabel(list.listDialog.listView, "Name descending");
		assertEquals("beta.pdf", rowText(list.fileList, 0, R.id.text1));
		assertFalse(list.currentDialog.isShowing());

		// Overwritten here, so the check below can only pass if viewStart reads back the stored
		// Name descending choice.
		DataAll.getInstance().sortOrder = "datedesc";
		Robolectric.buildActivity(viewStart.class).setup();
		assertEquals("namedesc", DataAll.getInstance().sortOrder);
	}

	@Test
	public void removeAllDeletesEveryDocumentOnlyAfterYes() throws Exception
	{
		viewList list = listWithTwoDocuments();
		clickButton(list, "Remove all");
		// After No, both document folders are still there.
		clickButton(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, new File(savedDir()).list().length);
		clickButton(list, "Remove all");
		clickButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		// Removal runs on a thread behind the progress, so the test waits for the progress to
		// close.
		waitFor(() -> !list.progress.dialog.isShowing());
		// The saved folder itself is removed, not just emptied.
		assertFalse(new File(savedDir()).exists());
		assertEquals(0, list.fileList.getCount());
	}

	@Test
	public void removeAllShowsWhatCouldNotBeDeleted() throws Exception
	{
		// Files under /proc can't be deleted, not even by root.
		new File(savedDir()).getParentFile().mkdirs();
		// savedDir becomes a link into /proc, so Remove all meets entries it cannot delete.
		Files.createSymbolicLink(Paths.get(savedDir()), Paths.get("/proc/self/fdinfo"));
		viewList list = Robolectric.buildActivity(viewList.class).setup().get();
		clickButton(list, "Remove all");
		clickButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "Error".equals(String.valueOf(shadowOf(latestDialog()).getTitle())));
		// The error names the path that failed, starting with savedDir.
		assertTrue(shadowOf(latestDialog()).getMessage().toString().startsWith("Could not delete " + savedDir()));
		assertFalse(list.progress.dialog.isShowing());
	}

	@Test
	public void rowActionsEditRenameInformationAndDelete() throws Exception
	{
		viewList list = listWithTwoDocuments();
		String[] actions = { "Edit", "Information" };
		Class<?>[] screens = { viewEdit.class, viewInfo.class };
		for (int i = 0; i < actions.length; i++)
		{
			// Row 1 is alpha, the older document under newest-first order.
			list.fileList.performItemClick(null, 1, 1);
			clickLabel(list.listDialog.listView, actions[i]);
			Intent intent = shadowOf(list).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals("alpha", intent.getStringExtra("_selected_item"));
		}

		// An existing name and a blank name are refused with a message. gamma.PDF succeeds, which
		// shows that the extension is dropped whatever its case.
		String[] names = { "beta.pdf", " ", "gamma.PDF" };
		String[] messages = { "This filename already exists. Please try again.", "You need to enter a valid filename. Please try again.", null };
		for (int i = 0; i < names.length; i++)
		{
			list.fileList.performItemClick(null, 1, 1);
			clickLabel(list.listDialog.listView, "Rename");
			list.fileBrowser.nameInput.setText(names[i]);
			clickButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
			if (messages[i] != null)
				assertEquals(messages[i], shadowOf(latestDialog()).getMessage().toString());
		}
		// The successful rename moved alpha's folder to gamma.
		assertTrue(new File(savedDir() + "gamma").isDirectory());
		assertFalse(new File(savedDir() + "alpha").exists());

		// Row 0 is beta. Deleting it leaves one row, gamma.
		list.fileList.performItemClick(null, 0, 0);
		clickLabel(list.listDialog.listView, "Delete");
		clickButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("The pdf has been deleted.", shadowOf(latestDialog()).getMessage().toString());
		assertFalse(new File(savedDir() + "beta").exists());
		assertEquals(1, list.fileList.getCount());
	}

	/**
	 * Joins every child's text, each followed by a newline; every child must be a TextView or the
	 * cast fails.
	 */
	private static String shownText(LinearLayout layout)
	{
		String text = "";
		for (int i = 0; i < layout.getChildCount(); i++)
			text += ((TextView) layout.getChildAt(i)).getText() + "\n";
		return text;
	}

	@Test
	public void informationShowsTheDocumentsFiguresOrWhyItCant() throws Exception
	{
		String folder = makeDocument("alpha", 0xffff0000, 0xff00ff00);
		long size = new File(folder + "1.jpg").length() + new File(folder + "2.jpg").length();
		viewInfo info = Robolectric.buildActivity(viewInfo.class, new Intent().putExtra("_selected_item", "alpha")).setup().get();
		waitFor(() -> info.contentLayout.getChildCount() == 6);
		String text = shownText(info.contentLayout);
		// The estimated size counts only the two page images, while All files counts 5 entries, so
		// the folder holds more than the images.
		assertTrue(text, text.contains("Images: 2\nEstimated filesize: " + size + "\nAll files: 5\nTemp location: " + folder + "\n"));
		assertFalse(info.loader.dialog.isShowing());

		// A missing document ends with the loader closed and an error dialog that names it.
		viewInfo gone = Robolectric.buildActivity(viewInfo.class, new Intent().putExtra("_selected_item", "gone")).setup().get();
		waitFor(() -> !gone.loader.dialog.isShowing());
		assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("gone"));
	}

	@Test
	public void registrationRefusalShowsInTheReadThisDialog() throws Exception
	{
		new PrefsHelper(context()).putBoolean("mssg_settings", true);
		// No server: the start shows nothing.
		Robolectric.buildActivity(viewStart.class).setup();
		// The sleep gives RegistrationTask's thread time to fail before the dialog check.
		Thread.sleep(1000);
		waitFor(() -> true);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		// The server is started before the second start so that registration gets a reply.
		HttpServer server = StandInServer.start(80, new File(context().getCacheDir(), "uploads"));
		try
		{
			Robolectric.buildActivity(viewStart.class).setup();
			waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty());
			assertEquals("Registration of converttopdffree is refused.", shadowOf(latestDialog()).getMessage().toString());
			assertEquals("Read this", shadowOf(latestDialog()).getTitle().toString());
		}
		finally
		{
			// Stops the server even when an assertion fails, which frees the port.
			server.stop(0);
		}
	}
}
