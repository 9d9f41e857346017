/*
 * Drives one indeterminate progress dialog whose text is a growing message log plus an optional
 * detail line. show clears the log and reopens the dialog as non-cancelable, and appendMessage
 * adds lines to the log. showStarting and setDetail replace the detail line, and reset clears the
 * log, makes the dialog cancelable and closes it.
 */
package com.seldetra.scantopdffree;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressHelper
{
	Context context;
	ProgressDialog dialog;
	
	String messageText = "";
	String detailText = "";
	
	public ProgressHelper(Context context) {
		this.context = context;
		dialog = new ProgressDialog(context);
		dialog.setTitle("");
		dialog.setIndeterminate(true);
	}
	
	public final void reset()
	{
		messageText = "";
		dialog.setCancelable(true);
		try {
			dialog.dismiss();
		}
		catch (Exception e) {}
	}
	
	public final void show(String message)
	{
		try {
			dialog.dismiss();
		}
		catch (Exception e) {}
		
		messageText = "";
		messageText += message;
		
		dialog.setCancelable(false);
		dialog.setMessage(messageText);
		
		try {
			dialog.show();
		}
		catch (Exception e) {}
	}
	
	public final void showStarting()
	{
		detailText = "Starting...";
		
		dialog.setMessage(messageText+"\n"+detailText);
	}
	
	public final void appendMessage(String message)
	{
		messageText += "\n";
		messageText += message;
		
		// Only the log is shown here, so any detail line disappears until showStarting or
		// setDetail sets it again.
		dialog.setMessage(messageText);
	}
	
	public final void setDetail(String detail)
	{
		detailText = detail;
		
		dialog.setMessage(messageText+"\n"+detailText);
	}
	
}
