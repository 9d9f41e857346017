/*
 * The first activity to start. It restores the saved sort order into DataAll and builds three
 * buttons. It shows a welcome message unless mssg_settings is true, then starts RegistrationTask
 * on a thread.
 */
package com.seldetra.scantopdffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The launcher screen: New PDF, My PDFs and the market link.
 */
public class viewStart
  extends Activity
{
  String pendingText = "";
  FileBrowser fileBrowser = new FileBrowser();
  PrefsHelper prefs;
  LayoutFactory layouts = new LayoutFactory();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    prefs = new PrefsHelper(this);
    // The list order chosen last time, as SortOptionClickListener stored it.
    DataAll.getInstance().sortOrder = prefs.getString("start_sort", DataAll.getInstance().sortOrder);
    LinearLayout rootLayout = layouts.createRootLayout(this);
    LinearLayout buttonLayout = layouts.createButtonBar(this);
    Button newButton = layouts.createButton(this);
    newButton.setText("New PDF");
    newButton.setOnClickListener(new NewFileClickListener(this));
    Button listButton = layouts.createButton(this);
    listButton.setText("My PDFs");
    listButton.setOnClickListener(new ListOpenClickListener(this));
    Button marketButton = layouts.createButton(this);
    marketButton.setText("Market");
    marketButton.setOnClickListener(new WebsiteClickListener(this));
    buttonLayout.addView(newButton);
    buttonLayout.addView(listButton);
    buttonLayout.addView(marketButton);
    rootLayout.addView(buttonLayout);
    setContentView(rootLayout);
    // When mssg_settings is true, no welcome dialog appears at all.
    if (!prefs.getBoolean("mssg_settings"))
    {
      AlertDialog.Builder builder = fileBrowser.buildMessageDialog(this, "Welcome. New PDF makes a document from camera shots and images, My PDFs lists the documents you made.");
      builder.setPositiveButton("Ok", new SettingsSaveListener(this));
      builder.show();
    }
    // Runs off the UI thread. With no server reachable it shows nothing, and a refused
    // registration shows as a Read this dialog.
    new Thread(new RegistrationTask(this)).start();
  }
}
