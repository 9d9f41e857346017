package com.seldetra.scantopdffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Timer;

public class viewEditBrightness
  extends Activity
{
  Thread worker;
  ImageAdjuster bitmapHolder = new ImageAdjuster();
  LayoutFactory layouts = new LayoutFactory();
  ProgressHelper progressHelper;
  LinearLayout rootLayout;
  String statusText = "";
  FrameLayout imageFrame;
  Timer timer;
  
  // Lets other classes call the activity's default back behaviour
  static void callSuperOnBackPressed(viewEditBrightness paramViewEditBrightness)
  {
    // Reaches Activity.onBackPressed directly, bypassing the change prompt and releaseResources.
    paramViewEditBrightness.superOnBackPressed();
  }
  
  /**
   * Progress display failures are ignored; the save runs on a worker thread.
   */
  public final void saveImage()
  {
    try
    {
      progressHelper.reset();
    }
    catch (Exception localException1) {}
    try
    {
      progressHelper.show("Please wait...");
    }
    catch (Exception localException2) {}
    worker = new Thread(new SaveImageTask(this));
    worker.start();
  }
  
  // Adds the offset to every colour channel of the shown image
  final void changeBrightness(int paramInt)
  {
    // Nothing to change until DelayedStartTask has loaded the image.
    if (bitmap == null) {
      return;
    }
    bitmapHolder.brightnessOffset = paramInt;
    bitmap = bitmapHolder.applyBrightness(bitmap, null);
    imageView.setImageBitmap(bitmap);
    changeCount += 1;
  }
  
  public final void releaseResources()
  {
    // Each step is guarded on its own, so a failure in one does not stop the later ones.
    try
    {
      imageView.setImageDrawable(null);
    }
    catch (Exception localException1) {}
    try
    {
      this.bitmapHolder.bitmap.recycle();
    }
    catch (Exception localException2) {}
    try
    {
      this.bitmapHolder.bitmap = null;
    }
    catch (Exception localException3) {}
    try
    {
      this.bitmapHolder = null;
    }
    catch (Exception localException4) {}
    try
    {
      this.layouts = null;
    }
    catch (Exception localException5) {}
    try
    {
      this.progressHelper = null;
    }
    catch (Exception localException6) {}
    try
    {
      this.buttonLayout.removeAllViews();
    }
    catch (Exception localException7) {}
    try
    {
      this.footerLayout.removeAllViews();
    }
    catch (Exception localException8) {}
    try
    {
      this.imageFrame.removeAllViews();
    }
    catch (Exception localException9) {}
    try
    {
      this.rootLayout.removeAllViews();
    }
    catch (Exception localException10) {}
    try
    {
      this.bitmap.recycle();
    }
    catch (Exception localException11) {}
    try
    {
      this.bitmap = null;
    }
    catch (Exception localException12) {}
    System.gc();
    // Runs after every reference and view above has been dropped.
    AppUtils.cleanup();
  }
  
  boolean exiting = true;
  
  @Override
  public void onBackPressed()
  {
    // With no changes the screen closes without asking.
    if (changeCount == 0)
    {
      exiting = true;
      releaseResources();
      exiting = false;
      super.onBackPressed();
      return;
    }
    // Not cancelable, so the user must answer Yes or No.
    new AlertDialog.Builder(this).setTitle("Choice").setMessage("You changed the image, do you want to continue with the changes?").setPositiveButton("Yes", new SaveChoiceYesListener(this)).setNegativeButton("No", new SaveChoiceNoListener(this)).setCancelable(false).create().show();
  }
  
  LinearLayout buttonLayout;
  LinearLayout footerLayout;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    progressHelper = new ProgressHelper(this);
    fileName = getIntent().getExtras().getString("_filename");
    // Read as an int; a missing key gives 0.
    imageName = getIntent().getExtras().getInt("_imagename");
    outlinePaint.setColor(-10329502);
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setStrokeWidth(1.0F);
    // A missing _width or _height reads as 0, replacing the field defaults of 100.
    imageWidth = getIntent().getExtras().getInt("_width");
    imageHeight = getIntent().getExtras().getInt("_height");
    // Lock the screen to its current orientation
    if (getResources().getConfiguration().orientation == 2) {
      // 0 is SCREEN_ORIENTATION_LANDSCAPE and 1 SCREEN_ORIENTATION_PORTRAIT, matching
      // configuration values 2 and 1.
      setRequestedOrientation(0);
    } else if (getResources().getConfiguration().orientation == 1) {
      setRequestedOrientation(1);
    }
    rootLayout = layouts.createRootLayout(this);
    imageFrame = layouts.createFrameLayout(this);
    footerLayout = layouts.createOverlayLayout(this);
    buttonLayout = layouts.createButtonBar(this);
    imageView = new BrightnessImageView(this, this);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
    imageView.setLayoutParams(localLayoutParams);
    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    imageFrame.addView(imageView);
    Button localButton1 = layouts.createButton(this);
    localButton1.setText("Decrease");
    localButton1.setOnClickListener(new DecreaseClickListener(this));
    Button localButton2 = layouts.createButton(this);
    localButton2.setText("Increase");
    localButton2.setOnClickListener(new IncreaseClickListener(this));
    buttonLayout.addView(localButton1);
    buttonLayout.addView(localButton2);
    footerLayout.addView(buttonLayout);
    imageFrame.addView(footerLayout);
    rootLayout.addView(imageFrame);
    setContentView(rootLayout);
    timer = new Timer();
    // Runs once after one second on the Timer's thread, not the UI thread.
    timer.schedule(new DelayedStartTask(this), 1000L);
  }
  
  ImageView imageView;
  String fileName = "";
  int imageName = 0;
  Bitmap bitmap = null;
  int imageWidth = 100;
  int imageHeight = 100;
  /**
   * Zero means the image is unchanged; onBackPressed only asks when this is non-zero.
   */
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
