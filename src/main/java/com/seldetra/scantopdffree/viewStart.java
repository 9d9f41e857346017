package com.seldetra.scantopdffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The launcher screen: New PDF, My PDFs and the market link.
 */
public class viewStart
  extends Activity
{
  String pendingText = "";
  FileBrowser alertHelper = new FileBrowser();
  PrefsHelper prefs;
  LayoutFactory layouts = new LayoutFactory();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    prefs = new PrefsHelper(this);
    // The list order chosen last time, as SortOptionClickListener stored it.
    DataAll.getInstance().sortOrder = prefs.getString("start_sort", DataAll.getInstance().sortOrder);
    LinearLayout rootLayout = layouts.createRootLayout(this);
    LinearLayout buttonLayout = layouts.createButtonBar(this);
    Button localButton1 = layouts.createButton(this);
    localButton1.setText("New PDF");
    localButton1.setOnClickListener(new NewFileClickListener(this));
    Button localButton2 = layouts.createButton(this);
    localButton2.setText("My PDFs");
    localButton2.setOnClickListener(new ListOpenClickListener(this));
    Button localButton3 = layouts.createButton(this);
    localButton3.setText("Market");
    localButton3.setOnClickListener(new WebsiteClickListener(this));
    buttonLayout.addView(localButton1);
    buttonLayout.addView(localButton2);
    buttonLayout.addView(localButton3);
    rootLayout.addView(buttonLayout);
    setContentView(rootLayout);
    if (!prefs.getBoolean("mssg_settings"))
    {
      AlertDialog.Builder localBuilder = alertHelper.buildMessageDialog(this, "Welcome. New PDF makes a document from camera shots and images, My PDFs lists the documents you made.");
      localBuilder.setPositiveButton("Ok", new SettingsSaveListener(this));
      localBuilder.show();
    }
    new Thread(new RegistrationTask(this)).start();
  }
}
