/*
 * Helpers every screen test builds on: they write documents in the app's folder layout, run the
 * main looper after each click so posted work lands, and find list rows and buttons by their
 * visible text or by the Map keys the app's adapters use. A lookup that finds nothing throws
 * AssertionError, so a test stops at the step that went wrong.
 */
package com.seldetra.scantopdffree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: documents on disk, waiting for the app's threads, and reading and
 * clicking what the screens show.
 */
class TestSupport
{
	static Context context()
	{
		return RuntimeEnvironment.getApplication();
	}

	static String savedDir()
	{
		return DataAll.getSavedDir(context());
	}

	/** Runs the main looper until the condition holds, as the app's threads post to it. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// Tries up to 300 times, 50 ms apart, about 15 seconds; the final check makes a timeout
		// fail with a message.
		for (int i = 0; i < 300; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	static void writeImage(String path, int color, int width, int height) throws Exception
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		// Parent folders are made, so a path into a new document folder works.
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
	}

	/** A saved document whose page N has the N-th color. */
	static String makeDocument(String name, int... colors) throws Exception
	{
		String folder = savedDir() + name + "/";
		for (int i = 0; i < colors.length; i++)
		{
			// Pages are 600×400 and thumbnails 210×140, named N.jpg and N_thumb.jpg from 1 under
			// savedDir()/name/; an empty settings.txt completes the folder.
			writeImage(folder + (i + 1) + ".jpg", colors[i], 600, 400);
			writeImage(folder + (i + 1) + "_thumb.jpg", colors[i], 210, 140);
		}
		FileUtils.writeFile("", folder + "settings.txt");
		return folder;
	}

	/** The color at the middle of an image file. */
	static int colorOf(String path)
	{
		Bitmap bitmap = AppUtils.loadBitmap(path);
		// For a flat-colored page the center pixel gives the page's color.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	static boolean near(int color, int expected)
	{
		// Each channel may differ by less than 20 to allow for JPEG loss; alpha is not compared.
		return Math.abs(Color.red(color) - Color.red(expected)) < 20 && Math.abs(Color.green(color) - Color.green(expected)) < 20
				&& Math.abs(Color.blue(color) - Color.blue(expected)) < 20;
	}

	static AlertDialog latestDialog()
	{
		// Null when no dialog has been shown; the cast fails if the latest one is not an
		// AlertDialog.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void clickButton(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// Idling lets the click's posted work, such as a following dialog, appear before the
		// caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of a view of row i, as the adapter draws it. */
	static String rowText(ListView list, int i, int id)
	{
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	/** The names a choice dialog lists. */
	static List<String> labels(ListView list)
	{
		List<String> labels = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// The choice dialogs' adapters hold Maps with the label under "name"; an item of any other
		// type fails the cast.
		for (int i = 0; i < adapter.getCount(); i++)
			labels.add((String) ((Map) adapter.getItem(i)).get("name"));
		return labels;
	}

	static void clickLabel(ListView list, String label)
	{
		int i = labels(list).indexOf(label);
		assertTrue(label, i >= 0);
		list.performItemClick(null, i, i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the row of a file browser whose first line is the given text. */
	static void clickRow(ListView list, String line1)
	{
		// File browser rows keep their first line under "line1"; folders carry a trailing slash.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (line1.equals(((Map) list.getAdapter().getItem(i)).get("line1")))
			{
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		throw new AssertionError("no row " + line1);
	}

	static List<Button> buttons(View view)
	{
		List<Button> buttons = new ArrayList<Button>();
		// Collects buttons depth first in layout order; a Button's own children are not searched.
		if (view instanceof Button)
			buttons.add((Button) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				buttons.addAll(buttons(((ViewGroup) view).getChildAt(i)));
		return buttons;
	}

	static void clickButton(Activity activity, String text)
	{
		// Only the first button whose text matches exactly is clicked.
		for (Button button : buttons(activity.getWindow().getDecorView()))
			if (button.getText().toString().equals(text))
			{
				button.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		throw new AssertionError("no button " + text);
	}
}
