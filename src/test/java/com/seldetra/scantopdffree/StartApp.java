/*
 * Starts whichever activity the manifest's launch intent names, lets its background work and the
 * main looper settle, then prints the visible texts of the start window and of every dialog shown.
 * Nothing is asserted; the output is for reading.
 */
package com.seldetra.scantopdffree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the launcher activity under Robolectric, with DataAll as the manifest's
 * application, and prints what the start screen shows (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		// The launcher activity, as the manifest declares it.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.yidong.pdf");
		// The class is looked up by name from the launch intent, so a change of launcher in the
		// manifest needs no change here.
		Activity start = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Application: " + start.getApplication().getClass().getName() + ", launcher: " + start.getClass().getName());
		// The registration post runs on its own thread; its reply, if any, shows in a dialog.
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Start screen: " + texts(start.getWindow().getDecorView()));
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
	}

	/**
	 * Flattens a view tree into one line: invisible views drop out with their children, checkboxes
	 * show as [x] or [ ] and buttons in brackets. CheckBox is tested before Button and Button
	 * before TextView because each is a subclass of the next.
	 */
	private static String texts(View view)
	{
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof CheckBox)
			return "[" + (((CheckBox) view).isChecked() ? "x" : " ") + "] " + ((CheckBox) view).getText() + " ";
		if (view instanceof android.widget.Button)
			return "[" + ((TextView) view).getText() + "] ";
		if (view instanceof TextView)
			return ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + " " : "";
		String result = "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				result += texts(((ViewGroup) view).getChildAt(i));
		return result;
	}
}
