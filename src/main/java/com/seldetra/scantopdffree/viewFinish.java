/*
 * Activity opened with a document name in the _selected_item extra. Its three buttons lead to
 * createPdf, save and share through listener classes that call back into this activity's fields.
 * PDF creation runs on a separate thread while the progress shows. The result is 1.pdf in the
 * document folder, which save copies out and share hands to other apps.
 */
package com.seldetra.scantopdffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Creates the document's PDF, saves it to a folder and shares or uploads it.
 */
public class viewFinish
  extends Activity
{
  AlertDialog activeDialog = null;
  ProgressHelper progress;
  String errorMessage = "";
  /**
   * The document name without .pdf; the screen adds the extension where it shows or suggests a
   * filename.
   */
  String pdfName = "";
  String pdfPath = "";
  FileBrowser browser = new FileBrowser();
  ChoiceDialogHelper choiceHelper = new ChoiceDialogHelper();
  Thread uploadThread;
  byte[] pdfBytes = null;
  CacheController cache = new CacheController();
  LayoutFactory layouts = new LayoutFactory();
  
  /**
   * The PDF is written by ImageHost on a thread while the progress shows.
   */
  public final void createPdf()
  {
    try
    {
      // Closing any earlier progress before show keeps only one progress open. Errors from either
      // call are ignored so the thread still starts.
      progress.reset();
    }
    catch (Exception e) {}
    try
    {
      progress.show("Please wait...");
    }
    catch (Exception e) {}
    // Returns at once; the work and its result message happen on the new thread.
    new Thread(new ImageHost(this)).start();
  }
  
  /**
   * Lets the user pick a folder and a filename for the created PDF.
   */
  public final void save()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Save PDF");
    // The shared FileBrowser is set up again on every call, so each Save dialog starts with new
    // views and a new name field.
    browser.context = this;
    // No extension matches, so only folders are listed.
    browser.extensions = new String[0];
    browser.contentLayout = new LinearLayout(this);
    browser.contentLayout.setOrientation(LinearLayout.VERTICAL);
    // Filled with the document name plus .pdf; the user can edit it before saving.
    browser.fileNameInput = LayoutFactory.createEditText(this, pdfName + ".pdf");
    browser.contentLayout.addView(browser.fileNameInput);
    browser.fileList = new ListView(this);
    browser.fileList.setCacheColorHint(Color.TRANSPARENT);
    browser.fileList.setOnItemClickListener(new FolderItemClickListener(browser));
    browser.contentLayout.addView(browser.fileList);
    // The listing starts at the root of external storage.
    browser.listFolder(Environment.getExternalStorageDirectory().getPath());
    builder.setView(browser.contentLayout);
    builder.setPositiveButton("Save", new SavePdfClickListener(this));
    builder.setNegativeButton("Cancel", new DismissDialogListener(this));
    activeDialog = builder.show();
  }
  
  public final void share()
  {
    // The sharing work runs on the UI thread even when share is called from a worker.
    runOnUiThread(new SharePdfRunner(this));
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The _selected_item extra is required; without any extras, getExtras() returns null and this
    // line throws.
    pdfName = getIntent().getExtras().getString("_selected_item");
    progress = new ProgressHelper(this);
    LinearLayout rootLayout = layouts.createRootLayout(this);
    LinearLayout buttonLayout = layouts.createButtonBar(this);
    Button createButton = layouts.createButton(this);
    createButton.setText("Create PDF");
    // Create PDF first shows a dialog; its positive button starts the work.
    createButton.setOnClickListener(new SaveChoiceClickListener(this));
    Button saveButton = layouts.createButton(this);
    saveButton.setText("Save PDF");
    saveButton.setOnClickListener(new SaveButtonListener(this));
    Button shareButton = layouts.createButton(this);
    shareButton.setText("Share");
    shareButton.setOnClickListener(new ShareOptionsClickListener(this));
    buttonLayout.addView(createButton);
    buttonLayout.addView(saveButton);
    buttonLayout.addView(shareButton);
    rootLayout.addView(LayoutFactory.createTextView(this, pdfName + ".pdf"));
    rootLayout.addView(buttonLayout);
    setContentView(rootLayout);
  }
}
