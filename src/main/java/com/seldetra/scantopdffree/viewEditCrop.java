/*
 * Extends viewEditBrightness and swaps its controls after the parent's onCreate has built them.
 */
package com.seldetra.scantopdffree;

import android.os.Bundle;
import android.widget.Button;

/**
 * The brightness screen with one Crop button: the user drags a rectangle on the image and Crop
 * cuts the image to it. Back asks, and saves, as the brightness screen does.
 */
public class viewEditCrop
  extends viewEditBrightness
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Removes every button the parent put in buttonLayout, so Crop is the only one left.
    buttonLayout.removeAllViews();
    Button cropButton = layouts.createButton(this);
    cropButton.setText("Crop");
    cropButton.setOnClickListener(new CropClickListener(this));
    buttonLayout.addView(cropButton);
    // Replaces any touch listener the parent set on imageView.
    imageView.setOnTouchListener(new CropTouchListener());
  }
}
