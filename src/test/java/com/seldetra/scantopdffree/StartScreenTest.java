/*
 * Checks the start screen's three buttons, its start message that returns on every start until
 * Don't show again is ticked, and the screen each button starts. The three starts share that saved
 * choice, so their order matters.
 */
package com.seldetra.scantopdffree;

import static com.seldetra.scantopdffree.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest
{
	@Test
	public void startMessageShowsUntilDontShowAgainIsTickedAndButtonsStartTheirScreens()
	{
		viewStart start = Robolectric.buildActivity(viewStart.class).setup().get();
		List<String> texts = new ArrayList<String>();
		for (Button button : buttons(start.getWindow().getDecorView()))
			texts.add(button.getText().toString());
		assertEquals(Arrays.asList("New PDF", "My PDFs", "Market"), texts);
		AlertDialog message = latestDialog();
		assertTrue(message.isShowing());

		// Ok without the tick: the message comes again at the next start.
		clickButton(message, AlertDialog.BUTTON_POSITIVE);
		start = Robolectric.buildActivity(viewStart.class).setup().get();
		// A new dialog, not the old one, shows the message came back.
		assertNotSame(message, latestDialog());
		message = latestDialog();
		start.fileBrowser.dontShowAgain.setChecked(true);
		clickButton(message, AlertDialog.BUTTON_POSITIVE);
		// With the tick saved, the next start must show no dialog, so the count stays the same.
		int shown = ShadowDialog.getShownDialogs().size();
		start = Robolectric.buildActivity(viewStart.class).setup().get();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		clickButton(start, "New PDF");
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(viewEdit.class.getName(), intent.getComponent().getClassName());
		// An empty _selected_item makes the editor start a new document, as PageEditorTest checks.
		assertEquals("", intent.getStringExtra("_selected_item"));
		clickButton(start, "My PDFs");
		assertEquals(viewList.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		clickButton(start, "Market");
		intent = shadowOf(start).getNextStartedActivity();
		// Market opens the store link held in DataAll with a plain view intent.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(DataAll.getInstance().marketUrl, intent.getDataString());
	}
}
