/*
 * Activity that reports a document's files. onCreate shows the title and a progress, then starts
 * LoadInfoRunner on a thread. The counting methods below list the folder again on every call, so
 * each count reflects the folder at that moment.
 */
package com.seldetra.scantopdffree;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Details of one saved document, gathered by LoadInfoRunner on a thread.
 */
public class viewInfo
  extends Activity
{
  String selectedItem = "";
  String lastChanged = "";
  String imageCount = "";
  String entryCount = "";
  String totalSize = "";
  String errorMessage = "";
  ProgressHelper loader;
  LinearLayout contentLayout;
  LayoutFactory layouts = new LayoutFactory();
  
  private File[] listFiles() throws FileNotFoundException
  {
    String folder = DataAll.getSavedDir(this) + selectedItem + "/";
    File[] files = new File(folder).listFiles();
    // listFiles returns null when the folder is missing or unreadable. Turning that into an
    // exception lets callers report it instead of counting zero.
    if (files == null)
      throw new FileNotFoundException("The document could not be read: " + folder);
    return files;
  }
  
  private static boolean isImage(File file)
  {
    // Example: 1.jpg counts; 1_thumb.jpg, 1.txt and folders do not.
    return file.isFile() && file.getName().endsWith(".jpg") && !file.getName().endsWith("_thumb.jpg");
  }
  
  /**
   * The page images: .jpg files that are not _thumb.jpg thumbnails.
   */
  public final int countImages() throws FileNotFoundException
  {
    int count = 0;
    File[] files = listFiles();
    for (int i = 0; i < files.length; i++)
      if (isImage(files[i]))
        count++;
    return count;
  }
  
  public final int countEntries() throws FileNotFoundException
  {
    // Counts every entry of any kind, including thumbnails, text files and folders, unlike
    // countImages.
    return listFiles().length;
  }
  
  /**
   * The bytes of the page images.
   */
  public final long getTotalSize() throws FileNotFoundException
  {
    // The total is a long because the summed sizes of many images can pass the int range.
    long size = 0;
    File[] files = listFiles();
    for (int i = 0; i < files.length; i++)
      if (isImage(files[i]))
        size += files[i].length();
    return size;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    selectedItem = getIntent().getExtras().getString("_selected_item");
    loader = new ProgressHelper(this);
    contentLayout = layouts.createRootLayout(this);
    contentLayout.addView(LayoutFactory.createTextView(this, selectedItem + ".pdf"));
    setContentView(contentLayout);
    loader.show("Please wait...");
    // Until this thread finishes, only the title and the progress show.
    new Thread(new LoadInfoRunner(this)).start();
  }
}
