/*
 * Drives the brightness and crop screens the way a user reaches them, through a fresh editor's
 * page menu, then checks the shown bitmap, the saved page and thumbnail files and the editor's
 * list row. Each test writes a one-page document named doc with makeDocument, so the page sits at
 * folder + "1.jpg". Saving runs off the UI thread, so the tests wait for isFinishing after the
 * dialog's Yes instead of asserting at once.
 */
package com.seldetra.scantopdffree;

import static com.seldetra.scantopdffree.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.yidong.pdf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest
{
	static final int GRAY = 0xff646464;
	String folder;
	/**
	 * Replaced on every openFromEditMenu call, so after the helper it is the editor that launched
	 * the screen under test.
	 */
	viewEdit edit;

	/** Opens the page's screen from the editor's edit menu, as the user does. */
	private <T extends viewEditBrightness> T openFromEditMenu(Class<T> screen, String action) throws Exception
	{
		edit = Robolectric.buildActivity(viewEdit.class, new Intent().putExtra("_selected_item", "doc")).setup().get();
		edit.pageList.performItemClick(null, 0, 0);
		clickLabel(edit.dialogs.listView, "Edit");
		clickLabel(edit.dialogs.listView, action);
		// The screen is built from the intent the editor actually started, so its extras are the
		// editor's, not the test's.
		T activity = Robolectric.buildActivity(screen, shadowOf(edit).getNextStartedActivity()).setup().get();
		// The page loads off the UI thread; until a drawable appears there is no bitmap to read.
		waitFor(() -> activity.imageView.getDrawable() != null);
		return activity;
	}

	private static int shownRed(viewEditBrightness activity)
	{
		Bitmap shown = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
		return Color.red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}

	@Test
	public void brightnessChangeIsSavedOnYes() throws Exception
	{
		folder = makeDocument("doc", GRAY);
		FileUtils.writeFile("", folder + "1.pdf");
		viewEditBrightness brightness = openFromEditMenu(viewEditBrightness.class, "Brightness");
		assertEquals(100, shownRed(brightness), 3);
		// The gray page starts at red 100 and two steps reach 120, so each Increase adds about 10;
		// the tolerance of 3 absorbs JPEG rounding.
		clickButton(brightness, "Increase");
		clickButton(brightness, "Increase");
		assertEquals(120, shownRed(brightness), 3);
		brightness.onBackPressed();
		assertEquals("Choice", shadowOf(latestDialog()).getTitle().toString());
		clickButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		waitFor(brightness::isFinishing);
		assertEquals(120, Color.red(colorOf(folder + "1.jpg")), 3);
		assertEquals(120, Color.red(colorOf(folder + "1_thumb.jpg")), 3);
		// Saving a page removes the document's 1.pdf, written empty above.
		assertFalse(new File(folder + "1.pdf").exists());
		// The row is drawn fresh from the adapter, so this checks that the editor's list picked up
		// the new thumbnail.
		ImageView thumbnail = edit.pageList.getAdapter().getView(0, null, edit.pageList).findViewById(R.id.img_right);
		assertEquals(120, Color.red(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(5, 5)), 3);
	}

	@Test
	public void noLeavesThePageAsItWasAndBackWithoutChangeJustCloses() throws Exception
	{
		folder = makeDocument("doc", GRAY);
		viewEditBrightness brightness = openFromEditMenu(viewEditBrightness.class, "Brightness");
		clickButton(brightness, "Decrease");
		assertEquals(90, shownRed(brightness), 3);
		brightness.onBackPressed();
		clickButton(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(brightness.isFinishing());
		assertEquals(100, Color.red(colorOf(folder + "1.jpg")), 3);

		// A new editor and screen; with no change, back must close without asking, so no dialog
		// newer than the edit menu may appear.
		viewEditBrightness unchanged = openFromEditMenu(viewEditBrightness.class, "Brightness");
		AlertDialog editMenu = latestDialog();
		unchanged.onBackPressed();
		assertTrue(unchanged.isFinishing());
		assertSame(editMenu, latestDialog());
	}

	@Test
	public void unreadablePageImageShowsAnError() throws Exception
	{
		folder = makeDocument("doc", GRAY);
		// Page 9 was never written, so the load fails; the extras are the same set the editor
		// passes when it starts this screen.
		viewEditBrightness brightness = Robolectric.buildActivity(viewEditBrightness.class, new Intent()
				.putExtra("_filename", folder + "9.jpg").putExtra("_imagename", 9).putExtra("_width", 600).putExtra("_height", 600)).setup().get();
		waitFor(() -> latestDialog() != null && "Error".equals(String.valueOf(shadowOf(latestDialog()).getTitle())));
		// With no image loaded, pressing Increase must not register a change.
		clickButton(brightness, "Increase");
		assertEquals(0, brightness.changeCount);
	}

	/**
	 * Sends down, one move and up, all with the same timestamp, so the view sees a single straight
	 * drag from (x1, y1) to (x2, y2).
	 */
	private static void drag(ImageView view, float x1, float y1, float x2, float y2)
	{
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x2, y2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	@Test
	public void cropCutsTheDraggedRectangleAndIsSavedOnYes() throws Exception
	{
		folder = makeDocument("doc", GRAY);
		viewEditCrop crop = openFromEditMenu(viewEditCrop.class, "Crop");
		// The image pixels from (100, 50) to (400, 250), where the view shows them.
		RectF area = new RectF(100, 50, 400, 250);
		// mapRect turns image pixels into view coordinates using the matrix the ImageView applies
		// when drawing.
		crop.imageView.getImageMatrix().mapRect(area);
		// Dragging from the bottom-right corner to the top-left one checks that a reversed drag
		// still gives the same rectangle.
		drag(crop.imageView, area.right, area.bottom, area.left, area.top);
		clickButton(crop, "Crop");
		// 400 − 100 = 300 wide and 250 − 50 = 200 high; the tolerance of 2 allows for rounding
		// through the view mapping.
		assertEquals(300, crop.bitmap.getWidth(), 2);
		assertEquals(200, crop.bitmap.getHeight(), 2);
		crop.onBackPressed();
		clickButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		waitFor(crop::isFinishing);
		assertEquals(300, AppUtils.loadBitmap(folder + "1.jpg").getWidth(), 2);
	}
}
