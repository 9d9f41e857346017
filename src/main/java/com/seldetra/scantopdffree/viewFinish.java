package com.seldetra.scantopdffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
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
      progress.reset();
    }
    catch (Exception localException1) {}
    try
    {
      progress.show("Please wait...");
    }
    catch (Exception localException2) {}
    new Thread(new ImageHost(this)).start();
  }
  
  /**
   * Lets the user pick a folder and a filename for the created PDF.
   */
  public final void save()
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setTitle("Save PDF");
    browser.context = this;
    // No extension matches, so only folders are listed.
    browser.extensions = new String[0];
    browser.contentLayout = new LinearLayout(this);
    browser.contentLayout.setOrientation(1);
    browser.fileNameInput = LayoutFactory.createEditText(this, pdfName + ".pdf");
    browser.contentLayout.addView(browser.fileNameInput);
    browser.fileList = new ListView(this);
    browser.fileList.setCacheColorHint(0);
    browser.fileList.setOnItemClickListener(new FolderItemClickListener(browser));
    browser.contentLayout.addView(browser.fileList);
    browser.listFolder(Environment.getExternalStorageDirectory().getPath());
    localBuilder.setView(browser.contentLayout);
    localBuilder.setPositiveButton("Save", new SavePdfClickListener(this));
    localBuilder.setNegativeButton("Cancel", new DismissDialogListener(this));
    activeDialog = localBuilder.show();
  }
  
  public final void share()
  {
    runOnUiThread(new SharePdfRunner(this));
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    pdfName = getIntent().getExtras().getString("_selected_item");
    progress = new ProgressHelper(this);
    LinearLayout rootLayout = layouts.createRootLayout(this);
    LinearLayout buttonLayout = layouts.createButtonBar(this);
    Button localButton1 = layouts.createButton(this);
    localButton1.setText("Create PDF");
    localButton1.setOnClickListener(new SaveChoiceClickListener(this));
    Button localButton2 = layouts.createButton(this);
    localButton2.setText("Save PDF");
    localButton2.setOnClickListener(new SaveButtonListener(this));
    Button localButton3 = layouts.createButton(this);
    localButton3.setText("Share");
    localButton3.setOnClickListener(new ShareOptionsClickListener(this));
    buttonLayout.addView(localButton1);
    buttonLayout.addView(localButton2);
    buttonLayout.addView(localButton3);
    rootLayout.addView(LayoutFactory.createTextView(this, pdfName + ".pdf"));
    rootLayout.addView(buttonLayout);
    setContentView(rootLayout);
  }
}
