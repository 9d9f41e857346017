/*
 * Activity for the saved documents. The ListView belongs to the DataAll singleton, which
 * createFolderList builds and loadFolders fills. This screen attaches that list and wires the row,
 * Sort and Remove all handlers, which call back into its fields.
 */
package com.seldetra.scantopdffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.IOException;

/**
 * The saved documents, one row each, with Sort and Remove all above them.
 */
public class viewList
  extends Activity
{
  String folderName = "";
  /**
   * The open choice dialog, kept so the sort handler can close it after a pick.
   */
  AlertDialog currentDialog = null;
  ChoiceDialogHelper listDialog = new ChoiceDialogHelper();
  ProgressHelper progress;
  FileBrowser fileBrowser = new FileBrowser();
  Thread backgroundThread;
  LinearLayout rootLayout;
  ListView fileList;
  PrefsHelper prefs;
  String errorMessage = "";
  LayoutFactory layouts = new LayoutFactory();
  
  /**
   * Removes one document folder with its files; failures are ignored.
   */
  public static void deleteFolder(String path)
  {
    try
    {
      FileUtils.deleteDirectory(path);
    }
    catch (IOException e) {}
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    progress = new ProgressHelper(this);
    prefs = new PrefsHelper(this);
    rootLayout = layouts.createRootLayout(this);
    LinearLayout buttonLayout = layouts.createButtonBar(this);
    Button sortButton = layouts.createButton(this);
    sortButton.setText("Sort");
    sortButton.setOnClickListener(new SortButtonListener(this));
    Button removeAllButton = layouts.createButton(this);
    removeAllButton.setText("Remove all");
    removeAllButton.setOnClickListener(new RemoveAllButtonListener(this));
    buttonLayout.addView(sortButton);
    buttonLayout.addView(removeAllButton);
    rootLayout.addView(buttonLayout);
    // Order matters here: createFolderList runs before folderList is read, and loadFolders runs
    // last, after the list is in the layout shown by setContentView.
    DataAll.getInstance().createFolderList(this);
    fileList = DataAll.getInstance().folderList;
    fileList.setOnItemClickListener(new FileActionClickListener(this));
    rootLayout.addView(fileList);
    setContentView(rootLayout);
    DataAll.getInstance().loadFolders(this);
  }
}
