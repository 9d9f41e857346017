/*
 * Plain holder of shared state for the upload form: the PDF bytes, the URL and save-choice inputs,
 * the upload thread, and the size and error texts; it has no behavior of its own.
 */
package com.seldetra.scantopdffree;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * The state of the "Send to own server" form and its upload.
 */
final class CacheController
{
	Context context;
	byte[] pdfBytes;
	ProgressHelper progressHelper;
	PrefsHelper prefs;
	String uploadUrl = "";
	boolean saveUrl = false;
	EditText urlInput;
	CheckBox saveCheckBox;
	Thread uploadThread;
	String sizeText = "";
	String errorMessage = "";
}
