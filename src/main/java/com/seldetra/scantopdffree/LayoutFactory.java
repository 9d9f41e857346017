/*
 * Creates views in code with their layout parameters already set, so the screens can be assembled
 * without XML. The instance methods size containers: a vertical root that fills its parent, a
 * horizontal bar as tall as its content, a full-size FrameLayout and a bar anchored to its bottom.
 * The static methods make plain input and text widgets.
 */
package com.seldetra.scantopdffree;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the plain views the screens are made of.
 */
public final class LayoutFactory
{
	public final LinearLayout createRootLayout(Context context)
	{
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Fills the parent both ways, so the root takes the whole screen area it is given.
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return layout;
	}
	
	public final LinearLayout createButtonBar(Context context)
	{
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return layout;
	}
	
	/**
	 * Buttons share a button bar's width equally.
	 */
	public final Button createButton(Context context)
	{
		Button button = new Button(context);
		// Width 0 with weight 1 splits the leftover space evenly, so three buttons each take a
		// third of the bar.
		button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		return button;
	}
	
	public final FrameLayout createFrameLayout(Context context)
	{
		FrameLayout layout = new FrameLayout(context);
		// These are LinearLayout params, so the frame is meant to sit in a LinearLayout such as
		// the root.
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return layout;
	}
	
	/**
	 * A bar that lies over the bottom of a FrameLayout.
	 */
	public final LinearLayout createOverlayLayout(Context context)
	{
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// FrameLayout params with Gravity.BOTTOM pin the bar to the frame's bottom edge, on top of
		// the frame's other children; the bar must be added to a FrameLayout.
		layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		return layout;
	}
	
	public static EditText createEditText(Context context, String text)
	{
		EditText editText = new EditText(context);
		// Single-line mode keeps Enter from inserting a newline into the field.
		editText.setSingleLine(true);
		editText.setText(text);
		return editText;
	}
	
	public static CheckBox createCheckBox(Context context, String label, boolean checked)
	{
		CheckBox checkBox = new CheckBox(context);
		checkBox.setText(label);
		checkBox.setChecked(checked);
		return checkBox;
	}
	
	public static TextView createTextView(Context context, String text)
	{
		TextView textView = new TextView(context);
		textView.setText(text);
		return textView;
	}
}
