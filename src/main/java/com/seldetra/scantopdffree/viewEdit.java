package com.seldetra.scantopdffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
  AlertDialog currentDialog = null;
  int editMode = 0;
  ProgressHelper mediaProgress;
  FrameLayout listFrame;
  ListView pageList;
  LayoutFactory layouts = new LayoutFactory();
  PrefsHelper pdfHelper;
  LinearLayout rootLayout;
  String selectedItem = "";
  View emptyView = null;
  FileBrowser fileBrowser = new FileBrowser();
  ChoiceDialogHelper dialogs = new ChoiceDialogHelper();
  Timer timer;
  String errorText = "";
  
  /**
   * Returns "" when the query, column or first row fails; "_data" is the MediaStore column holding
   * the file path.
   */
  private String getPathFromUri(Uri paramUri)
  {
    String str = "";
    try
    {
      // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
      Cursor localCursor = managedQuery(paramUri, new String[] { "_data" }, null, null, null);
      int i = localCursor.getColumnIndex("_data");
      localCursor.moveToFirst();
      str = localCursor.getString(i);
    }
    catch (Exception localException) {}
    return str;
  }
  
  // Lets other classes call the activity's default back behaviour
  static void callSuperOnBackPressed(viewEdit paramViewEdit)
  {
    // Reaches Activity.onBackPressed directly, skipping this class's override and its teardown.
    paramViewEdit.superOnBackPressed();
  }
  
  // Moves a page's image, thumbnail and text file to a new name
  public static void copyPageFiles(String paramString1, String paramString2, String paramString3)
  {
    // A page is three files sharing a base name: image, thumbnail and text. paramString1 is the
    // folder prefix and must end with a separator; e.g. ("/d/doc/", "3", "4") turns 3.jpg into
    // 4.jpg.
    FileUtils.copyFile(paramString1 + paramString2 + ".jpg", paramString1 + paramString3 + ".jpg");
    // Each source is deleted after its copy call, so the page is moved file by file.
    FileUtils.deleteFile(paramString1 + paramString2 + ".jpg");
    FileUtils.copyFile(paramString1 + paramString2 + "_thumb.jpg", paramString1 + paramString3 + "_thumb.jpg");
    FileUtils.deleteFile(paramString1 + paramString2 + "_thumb.jpg");
    FileUtils.copyFile(paramString1 + paramString2 + ".txt", paramString1 + paramString3 + ".txt");
    FileUtils.deleteFile(paramString1 + paramString2 + ".txt");
  }
  
  // Writes a page's image and its thumbnail, which fits DataAll's thumbSize
  static void savePage(Bitmap paramBitmap, String paramString, int paramInt)
    throws IOException
  {
    // paramString is the document folder ending in a separator; a null image is one that could
    // not be read.
    if (paramBitmap == null) {
      throw new FileNotFoundException("The image could not be read.");
    }
    String str = paramString + paramInt + ".jpg";
    if (!FileUtils.saveBitmap(paramBitmap, str)) {
      throw new IOException("The image could not be saved: " + str);
    }
    int i = DataAll.getInstance().thumbSize;
    FileUtils.saveBitmap(AppUtils.loadScaledBitmap(str, i, i), paramString + paramInt + "_thumb.jpg");
  }
  
  public final void showMessageDialog()
  {
    AlertDialog.Builder localBuilder = fileBrowser.buildMessageDialog(this, "");
    localBuilder.setPositiveButton("Ok", new OkClickListener(this));
    localBuilder.setOnCancelListener(new CancelListener(this));
    localBuilder.show();
  }
  
  int cameraRequestCode = 1001;
  int galleryRequestCode = 1002;
  int sourceMode = 0;
  
  public final void showSourceChooser(int paramInt)
  {
    // Mode 0 also offers "Select a folder"; any other mode offers single images only.
    sourceMode = paramInt;
    String[] arrayOfString2;
    String[] arrayOfString1;
    String[] arrayOfString3;
    if (sourceMode == 0)
    {
      // Without a camera every entry moves up one position, so the same click index means a
      // different source on such devices.
      if (getPackageManager().hasSystemFeature("android.hardware.camera"))
      {
        arrayOfString2 = new String[4];
        arrayOfString1 = new String[4];
        arrayOfString3 = new String[4];
        arrayOfString2[0] = "Camera";
        arrayOfString1[0] = "Camera";
        arrayOfString3[0] = "";
        arrayOfString2[1] = "Pictures gallery";
        arrayOfString1[1] = "Pictures gallery";
        arrayOfString3[1] = "";
        arrayOfString2[2] = "Browse for image";
        arrayOfString1[2] = "Browse for image";
        arrayOfString3[2] = "";
        arrayOfString2[3] = "Select a folder";
        arrayOfString1[3] = "Select a folder";
        arrayOfString3[3] = "";
      }
      else
      {
        arrayOfString2 = new String[3];
        arrayOfString1 = new String[3];
        arrayOfString3 = new String[3];
        arrayOfString2[0] = "Pictures gallery";
        arrayOfString1[0] = "Pictures gallery";
        arrayOfString3[0] = "";
        arrayOfString2[1] = "Browse for image";
        arrayOfString1[1] = "Browse for image";
        arrayOfString3[1] = "";
        arrayOfString2[2] = "Select a folder";
        arrayOfString1[2] = "Select a folder";
        arrayOfString3[2] = "";
      }
    }
    else if (getPackageManager().hasSystemFeature("android.hardware.camera"))
    {
      arrayOfString2 = new String[3];
      arrayOfString1 = new String[3];
      arrayOfString3 = new String[3];
      arrayOfString2[0] = "Camera";
      arrayOfString1[0] = "Camera";
      arrayOfString3[0] = "";
      arrayOfString2[1] = "Pictures gallery";
      arrayOfString1[1] = "Pictures gallery";
      arrayOfString3[1] = "";
      arrayOfString2[2] = "Browse for image";
      arrayOfString1[2] = "Browse for image";
      arrayOfString3[2] = "";
    }
    else
    {
      arrayOfString2 = new String[2];
      arrayOfString1 = new String[2];
      arrayOfString3 = new String[2];
      arrayOfString2[0] = "Pictures gallery";
      arrayOfString1[0] = "Pictures gallery";
      arrayOfString3[0] = "";
      arrayOfString2[1] = "Browse for image";
      arrayOfString1[1] = "Browse for image";
      arrayOfString3[1] = "";
    }
    AlertDialog.Builder localBuilder = dialogs.createDialog(this, "", arrayOfString1, arrayOfString3, arrayOfString2);
    dialogs.listView.setOnItemClickListener(new SourceChoiceListener(this));
    currentDialog = localBuilder.show();
  }
  
  Thread worker;
  
  public final void captureCamera()
  {
    try
    {
      // The millisecond timestamp keeps successive captures from reusing a file name.
      String str = "temp_" + new SimpleDateFormat("yyyyMMddHHmmssSS").format(new Date());
      String localObject;
      if (FileUtils.isExternalStorageAvailable()) {
        localObject = Environment.getExternalStorageDirectory() + File.separator + str + ".jpg";
      } else {
        // Without external storage the file is aimed at the app's own cache directory.
        localObject = getCacheDir().getAbsolutePath() + File.separator + str + ".jpg";
      }
      // The camera result carries no path, so the target is recorded here for onActivityResult.
      capturePath = localObject;
      Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      File localFile = new File(localObject);
      // "output" is the MediaStore extra telling the camera app to write the full-size image to
      // this file.
      localIntent.putExtra("output", Uri.fromFile(localFile));
      localIntent.putExtra("android.intent.extra.videoQuality", 1);
      startActivityForResult(localIntent, cameraRequestCode);
    }
    catch (Exception localException)
    {
      errorText = AppUtils.getErrorMessage(this, localException);
      AppUtils.showMessage(this, "Error", "Error: " + errorText, "Ok");
    }
  }
  
  String capturePath = "";
  int state = 0;
  int count = 0;
  int pendingX = 0;
  int pendingY = 0;
  int pageIndex = 0;
  int pendingAction = 0;
  int pendingValue = 0;
  boolean refreshFlag = true;
  
  public final boolean applyEdit(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    // The parameters are stored in fields before the thread starts; Thread.start makes these
    // writes visible to the task.
    pendingAction = paramInt1;
    pendingValue = paramInt2;
    refreshFlag = paramBoolean;
    // Progress display failures are swallowed so the edit still runs.
    try
    {
      mediaProgress.reset();
    }
    catch (Exception localException1) {}
    try
    {
      mediaProgress.show("Please wait...");
    }
    catch (Exception localException2) {}
    worker = new Thread(new CameraCaptureTask(this));
    worker.start();
    // Always returns true, before the work has finished.
    return true;
  }
  
  public final boolean startRotation(int paramInt)
  {
    // Set before the thread starts so RotateTask reads this index.
    pageIndex = paramInt;
    try
    {
      mediaProgress.reset();
    }
    catch (Exception localException1) {}
    try
    {
      mediaProgress.show("Please wait...");
    }
    catch (Exception localException2) {}
    worker = new Thread(new RotateTask(this));
    worker.start();
    return true;
  }
  
  public final void showImageBrowser()
  {
    // The folder picker below uses the same extensions; browsing starts at the filesystem root.
    String[] arrayOfString = { ".jpg", ".png", ".jpeg", ".gif", ".tiff", ".bmp" };
    FileBrowser localFileBrowser = fileBrowser;
    localFileBrowser.context = this;
    localFileBrowser.extensions = arrayOfString;
    localFileBrowser.rootPath = "/";
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(localFileBrowser.context);
    localBuilder.setTitle("Select an image");
    localFileBrowser.contentLayout = new LinearLayout(localFileBrowser.context);
    localFileBrowser.contentLayout.setOrientation(1);
    localFileBrowser.messageView = new TextView(localFileBrowser.context);
    localFileBrowser.messageView.setId(1001);
    localFileBrowser.fileList = new ListView(localFileBrowser.context);
    // A transparent cache hint keeps a dark background from flashing while the list scrolls.
    localFileBrowser.fileList.setCacheColorHint(0);
    localFileBrowser.contentLayout.addView(localFileBrowser.fileList);
    localFileBrowser.listFolder(localFileBrowser.rootPath);
    localBuilder.setView(localFileBrowser.contentLayout);
    fileBrowser.fileList.setOnItemClickListener(new ImageBrowseClickListener(this));
    currentDialog = localBuilder.show();
  }
  
  public final void showEditMenu(int paramInt)
  {
    editMode = paramInt;
    String[] arrayOfString2 = new String[6];
    String[] arrayOfString1 = new String[6];
    String[] arrayOfString3 = new String[6];
    arrayOfString2[0] = "Crop";
    arrayOfString1[0] = "Crop";
    arrayOfString3[0] = "";
    arrayOfString2[1] = "Rotate";
    arrayOfString1[1] = "Rotate";
    arrayOfString3[1] = "";
    arrayOfString2[2] = "Flip";
    arrayOfString1[2] = "Flip";
    arrayOfString3[2] = "";
    arrayOfString2[3] = "Brightness";
    arrayOfString1[3] = "Brightness";
    arrayOfString3[3] = "";
    arrayOfString2[4] = "Contrast";
    arrayOfString1[4] = "Contrast";
    arrayOfString3[4] = "";
    arrayOfString2[5] = "Gamma";
    arrayOfString1[5] = "Gamma";
    arrayOfString3[5] = "";
    AlertDialog.Builder localBuilder = dialogs.createDialog(this, "", arrayOfString1, arrayOfString3, arrayOfString2);
    dialogs.listView.setOnItemClickListener(new EditChoiceListener(this));
    currentDialog = localBuilder.show();
  }
  
  public final void scheduleScroll()
  {
    timer = new Timer();
    // Fires once after 500 ms on the Timer's own thread, not the UI thread; every call creates a
    // new Timer.
    timer.schedule(new DelayedScrollTask(this), 500L);
  }
  
  public final void showFolderPicker()
  {
    String[] arrayOfString = { ".jpg", ".png", ".jpeg", ".gif", ".tiff", ".bmp" };
    FileBrowser localFileBrowser = fileBrowser;
    localFileBrowser.context = this;
    localFileBrowser.extensions = arrayOfString;
    localFileBrowser.rootPath = "/";
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(localFileBrowser.context);
    localBuilder.setTitle("Select folder");
    localFileBrowser.contentLayout = new LinearLayout(localFileBrowser.context);
    localFileBrowser.contentLayout.setOrientation(1);
    localFileBrowser.messageView = new TextView(localFileBrowser.context);
    localFileBrowser.messageView.setId(1001);
    localFileBrowser.fileList = new ListView(localFileBrowser.context);
    localFileBrowser.fileList.setCacheColorHint(0);
    // Unlike the image browser, row taps are handled by the browser itself and the choice is
    // confirmed with the dialog buttons.
    localFileBrowser.fileList.setOnItemClickListener(new FolderItemClickListener(localFileBrowser));
    localFileBrowser.contentLayout.addView(localFileBrowser.fileList);
    localFileBrowser.listFolder(localFileBrowser.rootPath);
    localBuilder.setView(localFileBrowser.contentLayout);
    localBuilder.setPositiveButton("Select folder", new FolderSelectClickListener(this));
    localBuilder.setNegativeButton("Cancel", new FolderCancelClickListener(this));
    currentDialog = localBuilder.show();
  }
  
  public final void pickFromGallery()
  {
    // With external storage the user picks the internal or external gallery; otherwise the
    // internal one opens directly.
    if (FileUtils.isExternalStorageAvailable())
    {
      String[] arrayOfString2 = new String[2];
      String[] arrayOfString1 = new String[2];
      String[] arrayOfString3 = new String[2];
      arrayOfString2[0] = "Internal gallery";
      arrayOfString1[0] = "Internal gallery";
      arrayOfString3[0] = "";
      arrayOfString2[1] = "External gallery";
      arrayOfString1[1] = "External gallery";
      arrayOfString3[1] = "";
      AlertDialog.Builder localBuilder = dialogs.createDialog(this, "", arrayOfString1, arrayOfString3, arrayOfString2);
      dialogs.listView.setOnItemClickListener(new GalleryChoiceListener(this));
      currentDialog = localBuilder.show();
      return;
    }
    startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.INTERNAL_CONTENT_URI), galleryRequestCode);
  }
  
  public final void handleSelectedImage()
  {
    // sourceMode comes from showSourceChooser; 0 runs GalleryPickTask, any other value
    // FilePickTask.
    if (sourceMode == 0)
    {
      try
      {
        mediaProgress.reset();
      }
      catch (Exception localException1) {}
      try
      {
        mediaProgress.show("Please wait...");
      }
      catch (Exception localException2) {}
      worker = new Thread(new GalleryPickTask(this));
      worker.start();
    }
    else
    {
      try
      {
        mediaProgress.reset();
      }
      catch (Exception localException3) {}
      try
      {
        mediaProgress.show("Please wait...");
      }
      catch (Exception localException4) {}
      worker = new Thread(new FilePickTask(this));
      worker.start();
    }
  }
  
  public final void reloadPages()
  {
    pendingX = 0;
    pendingY = 0;
    try
    {
      mediaProgress.reset();
    }
    catch (Exception localException1) {}
    try
    {
      mediaProgress.show("Please wait...");
    }
    catch (Exception localException2) {}
    worker = new Thread(new ReloadPagesTask(this));
    worker.start();
  }
  
  public final void saveSettings()
  {
    // The returned instance is not used; getSavedDir is called on the class.
    DataAll.getInstance();
    // E.g. a saved dir "/s/" and item "doc" give "/s/doc/settings.txt", written with an empty
    // string.
    String str = DataAll.getSavedDir(this) + selectedItem + "/settings.txt";
    FileUtils.writeFile("", str);
  }
  
  public final void savePdf()
  {
    DataAll.getInstance();
    String str = DataAll.getSavedDir(this) + selectedItem + "/1.pdf";
    // Removes the document's 1.pdf; nothing is written here.
    FileUtils.deleteFile(str);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    try
    {
      if (requestCode == cameraRequestCode)
      {
        // -1 is Activity.RESULT_OK; capturePath already holds the camera's target file.
        if (resultCode == -1) {
          handleSelectedImage();
        }
      }
      else if ((requestCode == galleryRequestCode) && (data != null) && (resultCode == -1))
      {
        // Gallery picks return a content Uri, resolved to a file path first; an unresolved Uri
        // leaves capturePath "".
        Uri localUri = data.getData();
        capturePath = getPathFromUri(localUri);
        handleSelectedImage();
      }
    }
    catch (Exception localException)
    {
      errorText = AppUtils.getErrorMessage(this, localException);
      AppUtils.showMessage(this, "Error", errorText, "Ok");
    }
  }
  
  @Override
  public void onBackPressed()
  {
    try
    {
      // Refreshes the folder list before this screen closes.
      DataAll.getInstance().loadFolders(this);
    }
    catch (Exception localException1) {}
    // Each teardown step is guarded on its own, so a null view does not skip the rest.
    try
    {
      listFrame.removeAllViews();
    }
    catch (Exception localException2) {}
    try
    {
      buttonLayout.removeAllViews();
    }
    catch (Exception localException3) {}
    try
    {
      footerLayout.removeAllViews();
    }
    catch (Exception localException4) {}
    try
    {
      listFrame.removeAllViews();
    }
    catch (Exception localException5) {}
    try
    {
      rootLayout.removeAllViews();
    }
    catch (Exception localException6) {}
    System.gc();
    // Called last, after the views have been detached.
    super.onBackPressed();
  }
  
  LinearLayout buttonLayout;
  LinearLayout footerLayout;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
    requestWindowFeature(1);
    // The intent must carry extras; an empty "_selected_item" shows a message dialog instead of
    // loading pages.
    selectedItem = getIntent().getExtras().getString("_selected_item");
    mediaProgress = new ProgressHelper(this);
    pdfHelper = new PrefsHelper(this);
    rootLayout = layouts.createRootLayout(this);
    ImageView localImageView1 = new ImageView(this);
    localImageView1.setImageDrawable((BitmapDrawable)getResources().getDrawable(R.drawable.top_editpdf));
    localImageView1.setBackgroundColor(-10329502);
    rootLayout.addView(localImageView1);
    LinearLayout localLinearLayout1 = new LinearLayout(this);
    // -1 is MATCH_PARENT and -2 WRAP_CONTENT; gravity 1 centres the banner horizontally.
    localLinearLayout1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    localLinearLayout1.setOrientation(1);
    LinearLayout localLinearLayout2 = new LinearLayout(this);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
    localLayoutParams.gravity = 1;
    localLinearLayout2.setLayoutParams(localLayoutParams);
    AdView mAdView = new AdView(this, AdSize.BANNER, DataAll.getInstance().appId);
    localLinearLayout2.addView(mAdView);
    localLinearLayout1.addView(localLinearLayout2);
    rootLayout.addView(localLinearLayout1);
    buttonLayout = layouts.createButtonBar(this);
    Button localButton1 = layouts.createButton(this);
    localButton1.setText("Add Page(s)");
    localButton1.setOnClickListener(new AddPageClickListener(this));
    Button localButton2 = layouts.createButton(this);
    localButton2.setText("Continue");
    localButton2.setOnClickListener(new ContinueClickListener(this));
    buttonLayout.addView(localButton1);
    buttonLayout.addView(localButton2);
    rootLayout.addView(buttonLayout);
    // createPageList must run before pageList is read from DataAll.
    DataAll.getInstance().createPageList(this);
    pageList = DataAll.getInstance().pageList;
    pageList.setOnItemClickListener(new PageItemClickListener(this));
    rootLayout.addView(pageList);
    setContentView(rootLayout);
    AdRequest localAdRequest = new AdRequest();
    // When showPreviews is set, the emulator and the listed device receive test ads.
    if (DataAll.getInstance().showPreviews)
    {
      localAdRequest.addTestDevice(AdRequest.TEST_EMULATOR);
      localAdRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
    }
    mAdView.loadAd(localAdRequest);
    if (!selectedItem.equals("")) {
      DataAll.getInstance().loadPages(this, selectedItem);
      return;
    }
    showMessageDialog();
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    super.onCreateOptionsMenu(paramMenu);
    paramMenu.add(0, 1001, 0, "Scroll to top");
    paramMenu.add(0, 1002, 0, "Scroll to bottom");
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    switch (paramMenuItem.getItemId())
    {
    default: 
      return false;
    case 1001: 
      DataAll.getInstance().pageList.setSelection(0);
      return true;
    case 1002: 
      // On an empty list this selects -1.
      DataAll.getInstance().pageList.setSelection(DataAll.getInstance().pageList.getCount() - 1);
      return true;
    }
  }
  
  private void superOnBackPressed()
  {
    super.onBackPressed();
  }
}
