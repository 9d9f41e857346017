/*
 * An Activity that shows a document's pages from the DataAll singleton and adds or edits pages.
 * Pages can come from the camera, the gallery, an image browser or a folder, and dialog listeners
 * call back into its public methods. Each long step sets the fields its task reads, shows the
 * progress dialog and starts a task on the worker thread with this activity. onCreate needs the
 * _selected_item extra: a non-empty value loads that folder's pages, and an empty one shows the
 * message dialog.
 */
package com.seldetra.scantopdffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.yidong.pdf.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public class viewEdit
  extends Activity
{
  /**
   * Holds the last chooser or browser dialog shown, so a later step can reach it.
   */
  AlertDialog currentDialog = null;
  /**
   * Set by showEditMenu, so EditChoiceListener knows which page the chosen edit applies to.
   */
  int editPosition = 0;
  ProgressHelper mediaProgress;
  FrameLayout listFrame;
  ListView pageList;
  LayoutFactory layouts = new LayoutFactory();
  PrefsHelper prefs;
  LinearLayout rootLayout;
  /**
   * Name of the document folder under DataAll.getSavedDir; saveSettings and deletePdf build their
   * paths from it.
   */
  String selectedItem = "";
  View emptyView = null;
  FileBrowser fileBrowser = new FileBrowser();
  ChoiceDialogHelper dialogs = new ChoiceDialogHelper();
  Timer timer;
  String errorText = "";
  
  /**
   * Returns "" when the query, column or first row fails; the DATA column holds the file path.
   */
  private String getPathFromUri(Uri uri)
  {
    String path = "";
    try
    {
      // managedQuery ties the cursor's lifetime to this activity.
      Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
      int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
      // On an empty result, getString throws and the catch leaves path as "".
      cursor.moveToFirst();
      path = cursor.getString(column);
    }
    catch (Exception e) {}
    return path;
  }
  
  // Lets other classes call the activity's default back behaviour
  static void callSuperOnBackPressed(viewEdit activity)
  {
    // Goes straight to Activity's back handling and skips this class's onBackPressed cleanup.
    activity.superOnBackPressed();
  }
  
  // Moves a page's image, thumbnail and text file to a new name
  public static void copyPageFiles(String folder, String from, String to)
  {
    // A page is three files sharing a base name: image, thumbnail and text. folder is the
    // folder prefix and must end with a separator; e.g. ("/d/doc/", "3", "4") turns 3.jpg into
    // 4.jpg.
    FileUtils.copyFile(folder + from + ".jpg", folder + to + ".jpg");
    // Each file is copied before its source is deleted.
    FileUtils.deleteFile(folder + from + ".jpg");
    FileUtils.copyFile(folder + from + "_thumb.jpg", folder + to + "_thumb.jpg");
    FileUtils.deleteFile(folder + from + "_thumb.jpg");
    FileUtils.copyFile(folder + from + ".txt", folder + to + ".txt");
    FileUtils.deleteFile(folder + from + ".txt");
  }
  
  // Writes a page's image and its thumbnail, which fits DataAll's thumbSize
  static void savePage(Bitmap image, String folder, int number)
    throws IOException
  {
    // folder is the document folder ending in a separator; a null image is one that could not
    // be read.
    if (image == null) {
      throw new FileNotFoundException("The image could not be read.");
    }
    // With folder "/d/doc/" and number 3, the page is written to "/d/doc/3.jpg".
    String path = folder + number + ".jpg";
    if (!FileUtils.saveBitmap(image, path)) {
      throw new IOException("The image could not be saved: " + path);
    }
    // The thumbnail is read back from the saved file at thumbSize by thumbSize. Only a failed save
    // of the main image raises an error.
    int thumbSize = DataAll.getInstance().thumbSize;
    FileUtils.saveBitmap(AppUtils.loadScaledBitmap(path, thumbSize, thumbSize), folder + number + "_thumb.jpg");
  }
  
  public final void showMessageDialog()
  {
    // The dialog's message is empty, and Ok and cancel are each handled by their own listener.
    AlertDialog.Builder builder = fileBrowser.buildMessageDialog(this, "");
    builder.setPositiveButton("Ok", new OkClickListener(this));
    builder.setOnCancelListener(new CancelListener(this));
    builder.show();
  }
  
  /**
   * The request codes are matched in onActivityResult to tell camera results from gallery results.
   */
  int cameraRequestCode = 1001;
  int galleryRequestCode = 1002;
  /**
   * 0 is the add-pages mode, which also offers "Select a folder". handleSelectedImage uses it to
   * choose between GalleryPickTask and FilePickTask.
   */
  int sourceMode = 0;
  
  public final void showSourceChooser(int mode)
  {
    sourceMode = mode;
    String[] names;
    String[] ids;
    String[] descriptions;
    // List positions depend on the mode and on whether the device has a camera: index 0 is Camera
    // when a camera exists and Pictures gallery when it does not.
    if (sourceMode == 0)
    {
      if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
      {
        names = new String[4];
        ids = new String[4];
        descriptions = new String[4];
        names[0] = "Camera";
        ids[0] = "Camera";
        descriptions[0] = "";
        names[1] = "Pictures gallery";
        ids[1] = "Pictures gallery";
        descriptions[1] = "";
        names[2] = "Browse for image";
        ids[2] = "Browse for image";
        descriptions[2] = "";
        names[3] = "Select a folder";
        ids[3] = "Select a folder";
        descriptions[3] = "";
      }
      else
      {
        names = new String[3];
        ids = new String[3];
        descriptions = new String[3];
        names[0] = "Pictures gallery";
        ids[0] = "Pictures gallery";
        descriptions[0] = "";
        names[1] = "Browse for image";
        ids[1] = "Browse for image";
        descriptions[1] = "";
        names[2] = "Select a folder";
        ids[2] = "Select a folder";
        descriptions[2] = "";
      }
    }
    else if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
    {
      names = new String[3];
      ids = new String[3];
      descriptions = new String[3];
      names[0] = "Camera";
      ids[0] = "Camera";
      descriptions[0] = "";
      names[1] = "Pictures gallery";
      ids[1] = "Pictures gallery";
      descriptions[1] = "";
      names[2] = "Browse for image";
      ids[2] = "Browse for image";
      descriptions[2] = "";
    }
    else
    {
      names = new String[2];
      ids = new String[2];
      descriptions = new String[2];
      names[0] = "Pictures gallery";
      ids[0] = "Pictures gallery";
      descriptions[0] = "";
      names[1] = "Browse for image";
      ids[1] = "Browse for image";
      descriptions[1] = "";
    }
    AlertDialog.Builder builder = dialogs.createDialog(this, "", ids, descriptions, names);
    // createDialog builds dialogs.listView, so the listener can only be attached after that call.
    dialogs.listView.setOnItemClickListener(new SourceChoiceListener(this));
    currentDialog = builder.show();
  }
  
  Thread worker;
  
  public final void captureCamera()
  {
    try
    {
      // The temporary name comes from the current time down to milliseconds, so shots taken at
      // different moments get different files.
      String name = "temp_" + new SimpleDateFormat("yyyyMMddHHmmssSS").format(new Date());
      String path;
      if (FileUtils.isExternalStorageAvailable()) {
        path = Environment.getExternalStorageDirectory() + File.separator + name + ".jpg";
      } else {
        // Without external storage the file is aimed at the app's own cache directory.
        path = getCacheDir().getAbsolutePath() + File.separator + name + ".jpg";
      }
      // Stored before the camera starts, because onActivityResult hands this path to the pick
      // task.
      sourcePath = path;
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // The camera app writes the full-size image to this file.
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
      intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
      startActivityForResult(intent, cameraRequestCode);
    }
    catch (Exception e)
    {
      // A failure to build the path or start the camera shows an error dialog instead of crashing.
      errorText = AppUtils.getErrorMessage(this, e);
      AppUtils.showMessage(this, "Error", "Error: " + errorText, "Ok");
    }
  }
  
  String sourcePath = "";
  int state = 0;
  int count = 0;
  int pendingX = 0;
  int pendingY = 0;
  int pageIndex = 0;
  int pendingAction = 0;
  int pendingPosition = 0;
  boolean refreshFlag = true;
  
  /**
   * Stores the edit request for CameraCaptureTask and returns true whatever happens. The fields
   * are set before start(), so the new thread sees them.
   */
  public final boolean applyEdit(int action, int position, boolean refresh)
  {
    pendingAction = action;
    pendingPosition = position;
    refreshFlag = refresh;
    try
    {
      // Each progress call has its own try, so a failing progress dialog never stops the worker
      // from starting.
      mediaProgress.reset();
    }
    catch (Exception e) {}
    try
    {
      mediaProgress.show("Please wait...");
    }
    catch (Exception e) {}
    worker = new Thread(new CameraCaptureTask(this));
    worker.start();
    return true;
  }
  
  /**
   * Runs RotateTask for the page at position, which is passed through pageIndex; returns true
   * whatever happens.
   */
  public final boolean startRotation(int position)
  {
    pageIndex = position;
    try
    {
      mediaProgress.reset();
    }
    catch (Exception e) {}
    try
    {
      mediaProgress.show("Please wait...");
    }
    catch (Exception e) {}
    worker = new Thread(new RotateTask(this));
    worker.start();
    return true;
  }
  
  /**
   * Opens a file browser that starts at the root folder and lists only the given image extensions.
   * context and extensions must be set before listFolder fills the list.
   */
  public final void showImageBrowser()
  {
    String[] extensions = { ".jpg", ".png", ".jpeg", ".gif", ".tiff", ".bmp" };
    fileBrowser.context = this;
    fileBrowser.extensions = extensions;
    fileBrowser.rootPath = "/";
    AlertDialog.Builder builder = new AlertDialog.Builder(fileBrowser.context);
    builder.setTitle("Select an image");
    fileBrowser.contentLayout = new LinearLayout(fileBrowser.context);
    fileBrowser.contentLayout.setOrientation(LinearLayout.VERTICAL);
    fileBrowser.messageView = new TextView(fileBrowser.context);
    fileBrowser.messageView.setId(1001);
    fileBrowser.fileList = new ListView(fileBrowser.context);
    fileBrowser.fileList.setCacheColorHint(Color.TRANSPARENT);
    fileBrowser.contentLayout.addView(fileBrowser.fileList);
    fileBrowser.listFolder(fileBrowser.rootPath);
    builder.setView(fileBrowser.contentLayout);
    // The click listener gets the activity, so a chosen image can flow into the page-adding steps.
    fileBrowser.fileList.setOnItemClickListener(new ImageBrowseClickListener(this));
    currentDialog = builder.show();
  }
  
  /**
   * Offers six fixed edits and keeps the page position in editPosition for EditChoiceListener.
   */
  public final void showEditMenu(int position)
  {
    editPosition = position;
    String[] names = new String[6];
    String[] ids = new String[6];
    String[] descriptions = new String[6];
    names[0] = "Crop";
    ids[0] = "Crop";
    descriptions[0] = "";
    names[1] = "Rotate";
    ids[1] = "Rotate";
    descriptions[1] = "";
    names[2] = "Flip";
    ids[2] = "Flip";
    descriptions[2] = "";
    names[3] = "Brightness";
    ids[3] = "Brightness";
    descriptions[3] = "";
    names[4] = "Contrast";
    ids[4] = "Contrast";
    descriptions[4] = "";
    names[5] = "Gamma";
    ids[5] = "Gamma";
    descriptions[5] = "";
    AlertDialog.Builder builder = dialogs.createDialog(this, "", ids, descriptions, names);
    dialogs.listView.setOnItemClickListener(new EditChoiceListener(this));
    currentDialog = builder.show();
  }
  
  public final void scheduleScroll()
  {
    // A new Timer is made on each call; DelayedScrollTask runs once, 500 ms later, on the timer's
    // thread.
    timer = new Timer();
    timer.schedule(new DelayedScrollTask(this), 500L);
  }
  
  /**
   * Same browser setup as showImageBrowser. Item clicks go to FolderItemClickListener with the
   * browser itself, and the folder is chosen with the positive button.
   */
  public final void showFolderPicker()
  {
    String[] extensions = { ".jpg", ".png", ".jpeg", ".gif", ".tiff", ".bmp" };
    fileBrowser.context = this;
    fileBrowser.extensions = extensions;
    fileBrowser.rootPath = "/";
    AlertDialog.Builder builder = new AlertDialog.Builder(fileBrowser.context);
    builder.setTitle("Select folder");
    fileBrowser.contentLayout = new LinearLayout(fileBrowser.context);
    fileBrowser.contentLayout.setOrientation(LinearLayout.VERTICAL);
    fileBrowser.messageView = new TextView(fileBrowser.context);
    fileBrowser.messageView.setId(1001);
    fileBrowser.fileList = new ListView(fileBrowser.context);
    fileBrowser.fileList.setCacheColorHint(Color.TRANSPARENT);
    fileBrowser.fileList.setOnItemClickListener(new FolderItemClickListener(fileBrowser));
    fileBrowser.contentLayout.addView(fileBrowser.fileList);
    fileBrowser.listFolder(fileBrowser.rootPath);
    builder.setView(fileBrowser.contentLayout);
    builder.setPositiveButton("Select folder", new FolderSelectClickListener(this));
    builder.setNegativeButton("Cancel", new FolderCancelClickListener(this));
    currentDialog = builder.show();
  }
  
  public final void pickFromGallery()
  {
    // With external storage, the user picks the internal or the external gallery; without it, the
    // internal MediaStore picker opens directly.
    if (FileUtils.isExternalStorageAvailable())
    {
      String[] names = new String[2];
      String[] ids = new String[2];
      String[] descriptions = new String[2];
      names[0] = "Internal gallery";
      ids[0] = "Internal gallery";
      descriptions[0] = "";
      names[1] = "External gallery";
      ids[1] = "External gallery";
      descriptions[1] = "";
      AlertDialog.Builder builder = dialogs.createDialog(this, "", ids, descriptions, names);
      dialogs.listView.setOnItemClickListener(new GalleryChoiceListener(this));
      currentDialog = builder.show();
      // Returns so the direct picker below does not open as well.
      return;
    }
    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI), galleryRequestCode);
  }
  
  public final void handleSelectedImage()
  {
    // Mode 0, the add-pages chooser, runs GalleryPickTask; any other mode runs FilePickTask. Both
    // tasks get this activity.
    if (sourceMode == 0)
    {
      try
      {
        mediaProgress.reset();
      }
      catch (Exception e) {}
      try
      {
        mediaProgress.show("Please wait...");
      }
      catch (Exception e) {}
      worker = new Thread(new GalleryPickTask(this));
      worker.start();
    }
    else
    {
      try
      {
        mediaProgress.reset();
      }
      catch (Exception e) {}
      try
      {
        mediaProgress.show("Please wait...");
      }
      catch (Exception e) {}
      worker = new Thread(new FilePickTask(this));
      worker.start();
    }
  }
  
  public final void reloadPages()
  {
    // Clears the pending offsets before ReloadPagesTask starts.
    pendingX = 0;
    pendingY = 0;
    try
    {
      mediaProgress.reset();
    }
    catch (Exception e) {}
    try
    {
      mediaProgress.show("Please wait...");
    }
    catch (Exception e) {}
    worker = new Thread(new ReloadPagesTask(this));
    worker.start();
  }
  
  public final void saveSettings()
  {
    // getSavedDir is concatenated directly, so it must end with a separator: "/s/" and "doc" give
    // "/s/doc/settings.txt", which is overwritten with empty text.
    String path = DataAll.getSavedDir(this) + selectedItem + "/settings.txt";
    FileUtils.writeFile("", path);
  }
  
  public final void deletePdf()
  {
    // Removes the folder's generated 1.pdf.
    String path = DataAll.getSavedDir(this) + selectedItem + "/1.pdf";
    FileUtils.deleteFile(path);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    try
    {
      if (requestCode == cameraRequestCode)
      {
        // sourcePath already holds the camera's target file.
        if (resultCode == RESULT_OK) {
          handleSelectedImage();
        }
      }
      else if ((requestCode == galleryRequestCode) && (data != null) && (resultCode == RESULT_OK))
      {
        // Gallery picks return a content Uri, resolved to a file path first; an unresolved Uri
        // leaves sourcePath "".
        sourcePath = getPathFromUri(data.getData());
        handleSelectedImage();
      }
    }
    catch (Exception e)
    {
      // Errors from the pick start are shown in a dialog.
      errorText = AppUtils.getErrorMessage(this, e);
      AppUtils.showMessage(this, "Error", errorText, "Ok");
    }
  }
  
  @Override
  public void onBackPressed()
  {
    // Refreshes DataAll's folder data before leaving.
    try
    {
      DataAll.getInstance().loadFolders(this);
    }
    catch (Exception e) {}
    // Each teardown step has its own try, so a null or failing layout does not stop the rest or
    // the back navigation.
    try
    {
      listFrame.removeAllViews();
    }
    catch (Exception e) {}
    try
    {
      buttonLayout.removeAllViews();
    }
    catch (Exception e) {}
    try
    {
      footerLayout.removeAllViews();
    }
    catch (Exception e) {}
    try
    {
      listFrame.removeAllViews();
    }
    catch (Exception e) {}
    try
    {
      rootLayout.removeAllViews();
    }
    catch (Exception e) {}
    System.gc();
    super.onBackPressed();
  }
  
  LinearLayout buttonLayout;
  LinearLayout footerLayout;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The starting Intent must carry extras; without them getExtras returns null and this line
    // throws.
    selectedItem = getIntent().getExtras().getString("_selected_item");
    mediaProgress = new ProgressHelper(this);
    prefs = new PrefsHelper(this);
    rootLayout = layouts.createRootLayout(this);
    ImageView titleImage = new ImageView(this);
    titleImage.setImageDrawable(getResources().getDrawable(R.drawable.top_editpdf));
    // The same colour value is used for the brightness screen's outline paint.
    titleImage.setBackgroundColor(-10329502);
    rootLayout.addView(titleImage);
    LinearLayout adLayout = new LinearLayout(this);
    adLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    adLayout.setOrientation(LinearLayout.VERTICAL);
    LinearLayout bannerLayout = new LinearLayout(this);
    LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The banner is centred horizontally.
    bannerParams.gravity = Gravity.CENTER_HORIZONTAL;
    bannerLayout.setLayoutParams(bannerParams);
    // The banner uses the publisher id held in DataAll.
    AdView adView = new AdView(this, AdSize.BANNER, DataAll.getInstance().publisherId);
    bannerLayout.addView(adView);
    adLayout.addView(bannerLayout);
    rootLayout.addView(adLayout);
    buttonLayout = layouts.createButtonBar(this);
    Button addButton = layouts.createButton(this);
    addButton.setText("Add Page(s)");
    addButton.setOnClickListener(new AddPageClickListener(this));
    Button continueButton = layouts.createButton(this);
    continueButton.setText("Continue");
    continueButton.setOnClickListener(new ContinueClickListener(this));
    buttonLayout.addView(addButton);
    buttonLayout.addView(continueButton);
    rootLayout.addView(buttonLayout);
    // createPageList must run before the next line, which reads the list it stores in DataAll.
    DataAll.getInstance().createPageList(this);
    pageList = DataAll.getInstance().pageList;
    // The page list belongs to DataAll and is reused here, with this activity's item listener
    // attached.
    pageList.setOnItemClickListener(new PageItemClickListener(this));
    rootLayout.addView(pageList);
    setContentView(rootLayout);
    AdRequest adRequest = new AdRequest();
    // When testAds is set, the emulator and the listed device receive test ads.
    if (DataAll.getInstance().testAds)
    {
      adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
      adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
    }
    adView.loadAd(adRequest);
    // A named folder loads its pages; an empty name falls through to the message dialog.
    if (!selectedItem.equals("")) {
      DataAll.getInstance().loadPages(this, selectedItem);
      return;
    }
    showMessageDialog();
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    super.onCreateOptionsMenu(menu);
    // Item ids 1001 and 1002 must match the cases in onOptionsItemSelected.
    menu.add(0, 1001, 0, "Scroll to top");
    menu.add(0, 1002, 0, "Scroll to bottom");
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    default: 
      return false;
    case 1001: 
      DataAll.getInstance().pageList.setSelection(0);
      return true;
    case 1002: 
      // Selects the last row, at count minus 1.
      DataAll.getInstance().pageList.setSelection(DataAll.getInstance().pageList.getCount() - 1);
      return true;
    }
  }
  
  private void superOnBackPressed()
  {
    super.onBackPressed();
  }
}
