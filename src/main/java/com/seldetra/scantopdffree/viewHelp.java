/*
 * Help screen reached from the Help share choice. It builds one root layout holding a single text
 * view that explains how to pass the PDF to another app with Share it.
 */
package com.seldetra.scantopdffree;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

public class viewHelp
  extends Activity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    LinearLayout rootLayout = new LayoutFactory().createRootLayout(this);
    rootLayout.addView(LayoutFactory.createTextView(this, "To send the PDF to Dropbox, Box.net or a similar app, install that app, then choose \"Share it\" in the share options and pick the app from the list. The app receives the PDF and stores or sends it."));
    setContentView(rootLayout);
  }
}
