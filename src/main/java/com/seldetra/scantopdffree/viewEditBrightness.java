/*
 * An Activity that shows one page image and lets the user step its brightness down or up. The
 * file, page number and size come from Intent extras; DelayedStartTask loads the image a second
 * after onCreate, and each button press changes the shared bitmap through ImageAdjuster and counts
 * the change. On back with no changes, resources are released at once; otherwise a dialog with no
 * cancel option makes the user choose, and saving runs SaveImageTask on a worker thread.
 */
package com.seldetra.scantopdffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Timer;

public class viewEditBrightness
  extends Activity
{
  Thread worker;
  /**
   * Does the pixel work. Its own bitmap is recycled in releaseResources.
   */
  ImageAdjuster adjuster = new ImageAdjuster();
  LayoutFactory layouts = new LayoutFactory();
  ProgressHelper progressHelper;
  LinearLayout rootLayout;
  String errorText = "";
  FrameLayout imageFrame;
  Timer timer;
  
  // Lets other classes call the activity's default back behaviour
  static void callSuperOnBackPressed(viewEditBrightness activity)
  {
    activity.superOnBackPressed();
  }
  
  /**
   * Shows the progress dialog and starts SaveImageTask; each progress call has its own try, so a
   * failure there never stops the save.
   */
  public final void saveImage()
  {
    try
    {
      progressHelper.reset();
    }
    catch (Exception e) {}
    try
    {
      progressHelper.show("Please wait...");
    }
    catch (Exception e) {}
    worker = new Thread(new SaveImageTask(this));
    worker.start();
  }
  
  // Adds the offset to every colour channel of the shown image
  final void changeBrightness(int offset)
  {
    // Nothing to change until DelayedStartTask has loaded the image.
    if (bitmap == null) {
      return;
    }
    adjuster.brightnessOffset = offset;
    // The result replaces bitmap, so successive calls build on each other rather than on the
    // original image.
    bitmap = adjuster.applyBrightness(bitmap, null);
    imageView.setImageBitmap(bitmap);
    // Any change, even one that is later undone, makes back ask whether to keep the changes.
    changeCount += 1;
  }
  
  public final void releaseResources()
  {
    try
    {
      // The view lets go of the bitmap before it is recycled below, so it never draws a recycled
      // bitmap.
      imageView.setImageDrawable(null);
    }
    catch (Exception e) {}
    try
    {
      this.adjuster.bitmap.recycle();
    }
    catch (Exception e) {}
    try
    {
      this.adjuster.bitmap = null;
    }
    catch (Exception e) {}
    try
    {
      // After this, changeBrightness only stays harmless because bitmap is set to null too and it
      // returns early.
      this.adjuster = null;
    }
    catch (Exception e) {}
    try
    {
      this.layouts = null;
    }
    catch (Exception e) {}
    try
    {
      this.progressHelper = null;
    }
    catch (Exception e) {}
    try
    {
      this.buttonLayout.removeAllViews();
    }
    catch (Exception e) {}
    try
    {
      this.footerLayout.removeAllViews();
    }
    catch (Exception e) {}
    try
    {
      this.imageFrame.removeAllViews();
    }
    catch (Exception e) {}
    try
    {
      this.rootLayout.removeAllViews();
    }
    catch (Exception e) {}
    try
    {
      this.bitmap.recycle();
    }
    catch (Exception e) {}
    try
    {
      this.bitmap = null;
    }
    catch (Exception e) {}
    // Runs once every reference above has been dropped, then hands over to AppUtils.cleanup.
    System.gc();
    AppUtils.cleanup();
  }
  
  /**
   * Set to true only while resources are released on the no-change path.
   */
  boolean exiting = true;
  
  @Override
  public void onBackPressed()
  {
    if (changeCount == 0)
    {
      exiting = true;
      releaseResources();
      exiting = false;
      super.onBackPressed();
      return;
    }
    // The dialog cannot be cancelled, so the user must choose between keeping the changes and
    // discarding them.
    new AlertDialog.Builder(this).setTitle("Choice").setMessage("You changed the image, do you want to continue with the changes?").setPositiveButton("Yes", new SaveChoiceYesListener(this)).setNegativeButton("No", new SaveChoiceNoListener(this)).setCancelable(false).create().show();
  }
  
  LinearLayout buttonLayout;
  LinearLayout footerLayout;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Requested after super.onCreate but before setContentView, as Android requires.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    progressHelper = new ProgressHelper(this);
    // The four extras are read here; a missing int extra yields 0.
    fileName = getIntent().getExtras().getString("_filename");
    pageNumber = getIntent().getExtras().getInt("_imagename");
    outlinePaint.setColor(-10329502);
    outlinePaint.setStyle(Paint.Style.STROKE);
    // One-pixel outline stroke.
    outlinePaint.setStrokeWidth(1.0F);
    imageWidth = getIntent().getExtras().getInt("_width");
    imageHeight = getIntent().getExtras().getInt("_height");
    // Lock the screen to its current orientation
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    rootLayout = layouts.createRootLayout(this);
    imageFrame = layouts.createFrameLayout(this);
    footerLayout = layouts.createOverlayLayout(this);
    buttonLayout = layouts.createButtonBar(this);
    // The custom view gets this activity as well as the context.
    imageView = new BrightnessImageView(this, this);
    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    imageFrame.addView(imageView);
    Button decreaseButton = layouts.createButton(this);
    decreaseButton.setText("Decrease");
    decreaseButton.setOnClickListener(new DecreaseClickListener(this));
    Button increaseButton = layouts.createButton(this);
    increaseButton.setText("Increase");
    increaseButton.setOnClickListener(new IncreaseClickListener(this));
    buttonLayout.addView(decreaseButton);
    buttonLayout.addView(increaseButton);
    // The buttons sit in an overlay added after the image, so they draw on top of it.
    footerLayout.addView(buttonLayout);
    imageFrame.addView(footerLayout);
    rootLayout.addView(imageFrame);
    setContentView(rootLayout);
    timer = new Timer();
    // The image is loaded one second later by DelayedStartTask on the timer's thread, so bitmap is
    // null until then.
    timer.schedule(new DelayedStartTask(this), 1000L);
  }
  
  ImageView imageView;
  String fileName = "";
  int pageNumber = 0;
  Bitmap bitmap = null;
  /**
   * These defaults are always replaced by the _width and _height extras in onCreate.
   */
  int imageWidth = 100;
  int imageHeight = 100;
  int changeCount = 0;
  Paint outlinePaint = new Paint();
  
  private void superOnBackPressed()
  {
    super.onBackPressed();
  }
  
  @Override
  protected void onDestroy()
  {
    // Ends the Timer's thread, which would otherwise outlive the screen.
    timer.cancel();
    super.onDestroy();
  }
}
