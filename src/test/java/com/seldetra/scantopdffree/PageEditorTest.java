/*
 * Exercises the page editor end to end: creating a document, listing and scrolling its pages,
 * adding pages from the camera, the gallery, a browsed file or a whole folder, and moving,
 * deleting, replacing and editing pages. Additions and edits run on the editor's worker thread, so
 * each test follows the click with finish, which joins that thread and drains the main looper
 * before files are read. Results are checked on disk by assertPages against the expected colors
 * and against the page count in the DataAll singleton.
 */
package com.seldetra.scantopdffree;

import static com.seldetra.scantopdffree.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.yidong.pdf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PageEditorTest
{
	static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff, GRAY = 0xff646464;

	/** Plays the gallery app's part: answers the pick's "_data" query with a file path. */
	public static class GalleryProvider extends ContentProvider
	{
		/**
		 * Static because Robolectric creates the provider itself; the test sets it before the pick
		 * so the query can answer with it.
		 */
		static String path;

		public boolean onCreate() { return true; }
		/**
		 * Ignores the URI, projection and selection and always returns one row whose _data column
		 * holds path.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
		{
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { path });
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	String folder;

	@Before
	public void mountStorage()
	{
		// Mounted by default so the camera uses external storage; the camera test unmounts it to
		// reach the other case.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private viewEdit open(String name)
	{
		return Robolectric.buildActivity(viewEdit.class, new Intent().putExtra("_selected_item", name)).setup().get();
	}

	/** Waits for the editor's worker thread and what it hands to the UI thread. */
	private static void finish(viewEdit edit) throws InterruptedException
	{
		// Requires a started worker; pageAction checks for null before calling this.
		edit.worker.join();
		// Joining first means every post the worker made is already queued when idle runs them.
		shadowOf(Looper.getMainLooper()).idle();
		// A still-showing progress dialog would mean the work had not reported back to the UI
		// thread.
		assertFalse(edit.mediaProgress.dialog.isShowing());
	}

	/** The first row the page list shows once it is laid out. */
	private static int firstShown(viewEdit edit)
	{
		// The list scrolls through posted steps, so the looper is run 100 ms ahead before the
		// first visible row is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return edit.pageList.getFirstVisiblePosition();
	}

	private static int pages()
	{
		return DataAll.getInstance().pageNumbers.size();
	}

	private void assertPages(int... colors)
	{
		// Checks the in-memory page count, then page N and its thumbnail at folder + N + ".jpg"
		// and "_thumb.jpg", so page order is checked as well as content.
		assertEquals(colors.length, pages());
		for (int i = 0; i < colors.length; i++)
		{
			assertTrue("page " + (i + 1), near(colorOf(folder + (i + 1) + ".jpg"), colors[i]));
			assertTrue("thumbnail " + (i + 1), near(colorOf(folder + (i + 1) + "_thumb.jpg"), colors[i]));
		}
	}

	/** Opens the browser's folders from the root down to dir, as the user clicks them. */
	private static void browseTo(viewEdit edit, String dir)
	{
		// Drops the leading slash and clicks one folder row per path part, each listed with a
		// trailing slash; for /a/b it clicks "a/" then "b/". The browser must therefore be showing
		// the root.
		for (String part : dir.substring(1).split("/"))
			clickRow(edit.fileBrowser.fileList, part + "/");
	}

	@Test
	public void newDocumentIsMadeOnOkAndCancelClosesTheEditor() throws Exception
	{
		// The list screen exists first so that leaving the editor has a list to refresh.
		viewList list = Robolectric.buildActivity(viewList.class).setup().get();
		viewEdit edit = open("");
		// The empty name makes the editor ask for a new document; positive creates its folder with
		// settings.txt.
		clickButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(new File(savedDir() + edit.selectedItem + "/settings.txt").isFile());
		assertEquals(0, edit.pageList.getCount());
		// Back refreshes the document list.
		edit.onBackPressed();
		assertEquals(edit.selectedItem + ".pdf", rowText(list.fileList, 0, R.id.text1));

		viewEdit cancelled = open("");
		// Cancelling the naming dialog instead of confirming it closes the editor.
		latestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void documentPagesAreListedAndScrolledAndContinueOpensTheFinishScreen() throws Exception
	{
		makeDocument("doc", RED, GREEN, BLUE, RED, GREEN);
		viewEdit edit = open("doc");
		assertEquals(5, edit.pageList.getCount());
		// The banner takes no room: the buttons and the list lie within the screen and show rows.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(edit.buttonLayout.getHeight() > 0 && edit.buttonLayout.getBottom() <= edit.pageList.getTop());
		assertTrue(edit.pageList.getHeight() > 0 && edit.pageList.getBottom() <= edit.rootLayout.getHeight());
		assertEquals("Page 2", ((TextView) edit.pageList.getChildAt(1).findViewById(R.id.text1)).getText());
		assertTrue(edit.pageList.getChildAt(1).getBottom() <= edit.pageList.getHeight());
		assertEquals("Page 3", rowText(edit.pageList, 2, R.id.text1));
		ImageView thumbnail = edit.pageList.getAdapter().getView(2, null, edit.pageList).findViewById(R.id.img_right);
		assertTrue(near(((android.graphics.drawable.BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(5, 5), BLUE));
		// The test expects menu item 1002 to bring the last row, index 4, into view and 1001 to
		// return to the top.
		shadowOf(edit).clickMenuItem(1002);
		assertTrue(firstShown(edit) > 0);
		assertEquals(4, edit.pageList.getLastVisiblePosition());
		shadowOf(edit).clickMenuItem(1001);
		assertEquals(0, firstShown(edit));

		// Continue passes the document name on to the finish screen.
		clickButton(edit, "Continue");
		Intent intent = shadowOf(edit).getNextStartedActivity();
		assertEquals(viewFinish.class.getName(), intent.getComponent().getClassName());
		assertEquals("doc", intent.getStringExtra("_selected_item"));
	}

	@Test
	public void cameraShotIsAddedAsTheNextPageAndTheListScrollsToIt() throws Exception
	{
		// Without this feature the Add Page(s) choice omits Camera, as the gallery test's list
		// shows.
		shadowOf(context().getPackageManager()).setSystemFeature("android.hardware.camera", true);
		folder = makeDocument("doc", RED, GREEN, RED);
		// Adding a page must remove the document's 1.pdf.
		FileUtils.writeFile("", folder + "1.pdf");
		viewEdit edit = open("doc");
		clickButton(edit, "Add Page(s)");
		assertEquals(Arrays.asList("Camera", "Pictures gallery", "Browse for image", "Select a folder"), labels(edit.dialogs.listView));
		clickLabel(edit.dialogs.listView, "Camera");
		ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The test plays the camera by writing a 1200×800 image to the file the editor asked it to
		// fill.
		writeImage(((Uri) camera.intent.getParcelableExtra("output")).getPath(), BLUE, 1200, 800);
		shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
		finish(edit);
		assertPages(RED, GREEN, RED, BLUE);
		Bitmap page = AppUtils.loadBitmap(folder + "4.jpg");
		// The 1200×800 shot is stored at half size, 600×400, with a thumbnail 210 wide.
		assertEquals(600, page.getWidth());
		assertEquals(400, page.getHeight());
		assertEquals(210, AppUtils.loadBitmap(folder + "4_thumb.jpg").getWidth());
		assertFalse(new File(folder + "1.pdf").exists());
		// After the add, the list scrolls so the new fourth row, index 3, is the last one shown.
		waitFor(() -> firstShown(edit) > 0 && edit.pageList.getLastVisiblePosition() == 3);

		// Without external storage the camera is given a file in a folder of the app's own.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		clickButton(edit, "Add Page(s)");
		clickLabel(edit.dialogs.listView, "Camera");
		camera = shadowOf(edit).getNextStartedActivityForResult();
		String shot = ((Uri) camera.intent.getParcelableExtra("output")).getPath();
		// The parent must be writable, or the camera could not save the shot there.
		assertTrue(shot, new File(shot).getParentFile().canWrite());
		writeImage(shot, GREEN, 1200, 800);
		shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
		finish(edit);
		assertPages(RED, GREEN, RED, BLUE, GREEN);
	}

	@Test
	public void galleryPickIsResolvedToItsFileAndAdded() throws Exception
	{
		folder = makeDocument("doc", RED);
		// A file outside the document folder, as a gallery image would be.
		GalleryProvider.path = savedDir() + "../picked.jpg";
		writeImage(GalleryProvider.path, GREEN, 300, 300);
		Robolectric.setupContentProvider(GalleryProvider.class, "media");
		viewEdit edit = open("doc");
		clickButton(edit, "Add Page(s)");
		assertEquals(Arrays.asList("Pictures gallery", "Browse for image", "Select a folder"), labels(edit.dialogs.listView));
		clickLabel(edit.dialogs.listView, "Pictures gallery");
		// Pictures gallery opens a second choice; the external one starts ACTION_PICK on the
		// external images URI.
		clickLabel(edit.dialogs.listView, "External gallery");
		ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		// The editor resolves this URI to a file path through the provider's _data column and adds
		// that file.
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		finish(edit);
		assertPages(RED, GREEN);
	}

	@Test
	public void browsedImageAndEveryImageOfASelectedFolderAreAdded() throws Exception
	{
		folder = makeDocument("doc", RED);
		// Two images and a text file, so choosing the folder must pass over what is not an image.
		String images = context().getCacheDir() + "/images";
		writeImage(images + "/b.jpg", BLUE, 300, 300);
		writeImage(images + "/a.png", GREEN, 300, 300);
		FileUtils.writeFile("not an image", images + "/notes.txt");
		viewEdit edit = open("doc");
		clickButton(edit, "Add Page(s)");
		clickLabel(edit.dialogs.listView, "Browse for image");
		browseTo(edit, images);
		clickRow(edit.fileBrowser.fileList, "b.jpg");
		finish(edit);
		assertPages(RED, BLUE);

		clickButton(edit, "Add Page(s)");
		clickLabel(edit.dialogs.listView, "Select a folder");
		browseTo(edit, images);
		// Positive picks the folder the browser shows; the expected pages add a.png before b.jpg
		// and skip notes.txt.
		clickButton(edit.currentDialog, AlertDialog.BUTTON_POSITIVE);
		finish(edit);
		assertPages(RED, BLUE, GREEN, BLUE);
	}

	@Test
	public void unreadableImageEndsInAnErrorMessage() throws Exception
	{
		folder = makeDocument("doc", RED);
		String bad = context().getCacheDir() + "/bad.jpg";
		// A text file named .jpg, so decoding fails on the worker thread.
		FileUtils.writeFile("not an image", bad);
		viewEdit edit = open("doc");
		clickButton(edit, "Add Page(s)");
		clickLabel(edit.dialogs.listView, "Browse for image");
		browseTo(edit, context().getCacheDir().getPath());
		clickRow(edit.fileBrowser.fileList, "bad.jpg");
		finish(edit);
		assertEquals("The image could not be read.", shadowOf(latestDialog()).getMessage().toString());
		// The failed add leaves the document as it was.
		assertPages(RED);
	}

	private void pageAction(viewEdit edit, int row, String action) throws InterruptedException
	{
		// A row click opens the page menu; the worker is waited for only when the chosen action
		// started one.
		edit.pageList.performItemClick(null, row, row);
		clickLabel(edit.dialogs.listView, action);
		if (edit.worker != null)
			finish(edit);
	}

	@Test
	public void pagesAreMovedDeletedAndReplaced() throws Exception
	{
		folder = makeDocument("doc", RED, GREEN, BLUE);
		String green = context().getCacheDir() + "/green.jpg";
		writeImage(green, GREEN, 300, 300);
		viewEdit edit = open("doc");
		// Starting from R G B, moving row 0 down gives G R B, moving row 2 up gives G B R, and
		// deleting row 0 gives B R.
		pageAction(edit, 0, "Move down");
		assertPages(GREEN, RED, BLUE);
		pageAction(edit, 2, "Move up");
		assertPages(GREEN, BLUE, RED);
		FileUtils.writeFile("", folder + "1.pdf");
		pageAction(edit, 0, "Delete");
		assertPages(BLUE, RED);
		// Pages after the deleted one are renumbered, so no 3.jpg remains.
		assertFalse(new File(folder + "3.jpg").exists());
		assertFalse(new File(folder + "1.pdf").exists());

		pageAction(edit, 1, "Replace image");
		// Replacing offers only the single-image sources, not Select a folder.
		assertEquals(Arrays.asList("Pictures gallery", "Browse for image"), labels(edit.dialogs.listView));
		clickLabel(edit.dialogs.listView, "Browse for image");
		browseTo(edit, context().getCacheDir().getPath());
		clickRow(edit.fileBrowser.fileList, "green.jpg");
		finish(edit);
		assertPages(BLUE, GREEN);
	}

	@Test
	public void editMenuRotatesFlipsAndAdjustsAPageAndOpensBrightnessAndCrop() throws Exception
	{
		folder = makeDocument("doc", RED, GRAY);
		// Page 1 is red on its left half and blue on its right, so after a horizontal flip x = 100
		// reads blue.
		Bitmap halves = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
		halves.eraseColor(RED);
		for (int x = 300; x < 600; x++)
			for (int y = 0; y < 400; y++)
				halves.setPixel(x, y, BLUE);
		FileOutputStream out = new FileOutputStream(folder + "1.jpg");
		halves.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		viewEdit edit = open("doc");

		pageAction(edit, 0, "Edit");
		assertEquals(Arrays.asList("Crop", "Rotate", "Flip", "Brightness", "Contrast", "Gamma"), labels(edit.dialogs.listView));
		clickLabel(edit.dialogs.listView, "Flip");
		finish(edit);
		assertTrue(near(AppUtils.loadBitmap(folder + "1.jpg").getPixel(100, 200), BLUE));
		// The thumbnail is rebuilt too; (20, 70) lies in its left half.
		assertTrue(near(AppUtils.loadBitmap(folder + "1_thumb.jpg").getPixel(20, 70), BLUE));

		pageAction(edit, 0, "Edit");
		clickLabel(edit.dialogs.listView, "Rotate");
		finish(edit);
		assertTrue(AppUtils.loadBitmap(folder + "1.jpg").getWidth() > 600);

		pageAction(edit, 1, "Edit");
		clickLabel(edit.dialogs.listView, "Contrast");
		finish(edit);
		// Contrast and Gamma apply at once on the worker, with no screen: the gray page's red goes
		// from 100 to 160, then to 187.
		assertEquals(160, Color.red(colorOf(folder + "2.jpg")), 3);
		pageAction(edit, 1, "Edit");
		clickLabel(edit.dialogs.listView, "Gamma");
		finish(edit);
		assertEquals(187, Color.red(colorOf(folder + "2.jpg")), 3);

		String[] actions = { "Brightness", "Crop" };
		Class<?>[] screens = { viewEditBrightness.class, viewEditCrop.class };
		// Brightness and Crop open their own screens instead; these are the extras
		// ImageScreensTest passes when it starts a screen directly.
		for (int i = 0; i < actions.length; i++)
		{
			pageAction(edit, 1, "Edit");
			clickLabel(edit.dialogs.listView, actions[i]);
			Intent intent = shadowOf(edit).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(folder + "2.jpg", intent.getStringExtra("_filename"));
			assertEquals(2, intent.getIntExtra("_imagename", 0));
			assertEquals(600, intent.getIntExtra("_width", 0));
			assertEquals(600, intent.getIntExtra("_height", 0));
		}
	}
}
