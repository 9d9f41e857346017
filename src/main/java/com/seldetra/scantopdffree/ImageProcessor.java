/*
 * Produces flipped or rotated copies of a Bitmap while posting status lines to a ProgressHelper.
 * Each transform stores the given image and helper in fields and reads its parameter from a public
 * field, flipType or rotationDegrees. It then builds the result with Bitmap.createBitmap and a
 * Matrix, so the input bitmap is left unchanged. Each progress call sits in its own try, so a null
 * or failing helper only loses messages and never stops the transform.
 */
package com.seldetra.scantopdffree;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ImageProcessor
{
	/**
	 * Set by each transform call and reused for that call's messages; the last caller's helper
	 * stays here after the call returns.
	 */
	ProgressHelper progressListener;
	/**
	 * Holds the input of the latest transform; it is the source passed to createBitmap, not the
	 * result.
	 */
	Bitmap bitmap;
	
	ImageAdjuster settings = new ImageAdjuster();
	
String text = "";

int 		offsetX					= 0;
int 		offsetY					= 0;
int 		marginLeft				= 0;
int 		marginTop				= 0;

public int 		backgroundColor			= 0xFFFFFF;
public int 		radius 					= 5;
public double 	ratio 					= 0.5;
public double 	scale 					= 0.5;
public int		brightness				= 100;
public int 		contrast				= 100;
public int 		saturation				= 100;
public float 	blurRadius 				= 20;
public float 	hueShift 				= 0;
public float 	angle 					= (float) Math.PI;
public float 	strength 				= 10;
public float 	gamma 					= 0.5f;
public float 	opacity 				= 0.5f;
public float 	sharpness 				= 4;
public float 	threshold 				= 0.5f;
public float 	noise 					= 0;
/**
 * Selects applyFlip's mode; the default 3 mirrors both ways, which matches a 180-degree turn.
 */
public int 		flipType 				= 3;
public int 		edgeSize 				= 5;
public int 		edgeCount 				= 5;
public int 		shadowX 				= 100;
public int 		shadowY 				= 100;
public int 		shadowBlur 				= 100;
public int 		shadowAlpha 			= 100;
public int 		sampleSize 				= 3;
public float 	tintRed 				= 0.0f;
public float 	tintGreen				= 0.0f;
public float 	tintBlue				= 0.0f;
public float 	lightness				= 0.5f;
public float 	saturationLevel			= 0.5f;
public float 	cornerRadius			= 4.0f;
public float 	cornerSoftness			= 4.0f;
public float 	zoomX					= 1.0f;
public float 	zoomY					= 1.0f;
public float 	dotSize					= 9.0f;
public String 	position				= "bottom";
public int 		lineSpacing				= 25;
public boolean 	enabled					= true;
public float 	lineWidth				= 2.0f;
public int 		columns					= 20;
public int 		rows					= 20;
public boolean 	tiled					= true;
public float 	offsetFactor			= 0.0f;
public float 	softness				= 0.5f;
public float 	midpoint				= 0.5f;
public float 	maxSize					= 100.0f;
public float 	smoothness				= 0.5f;
public int 		startIndex				= 0;
public int 		stepCount				= 5;
public boolean 	inverted				= false;
public int 		maxIterations			= 15;
public boolean 	grayscale				= false;
public int 		widthPercent			= 100;
public int 		heightPercent			= 100;
public int 		paddingPercent			= 100;
public int 		marginPercent			= 100;
public int 		maxWidth				= 200;
public int 		minValue				= 0;
public int 		tileSize				= 20;
public float 	intensity				= 5.0f;
public float 	bias					= 0.0f;
public float 	fontSize				= 16.0f;
public float 	lineHeight				= 16.0f;
public int 		startOffset 			= 0;
/**
 * Read by applyRotation as clockwise degrees; the default 45 turns a 100x100 image into a bitmap
 * about 141 pixels on each side, with blank corners.
 */
public int 		rotationDegrees 		= 45;
public float 	decay 					= 3.0f;
public float 	exponent 				= 1.5f;
public float 	xShift 					= 0.0f;
public float 	yShift 					= 0.0f;
public float 	sensitivity 			= 0.5f;
public float 	damping 				= 0.5f;
public float 	weight 					= 1.0f;
public float 	radiusLimit 			= 32.0f;
public float 	density 				= 1.0f;
public float 	baseline 				= 0.0f;
public float 	pixelScale 				= 1.0f;
public float 	phase 					= 0.0f;
public int 		kernelSize 				= 3;
public int 		kernelHeight 			= 3;
public int 		searchRadius 			= 15;
public int 		searchHeight 			= 15;
public int 		historySize 			= 10;
public int 		depth 					= 10;
public int 		levels 					= 10;
public int 		octaves 				= 10;
public float 	contrastFactor 			= 1.0f;
public double 	cornerSensitivity 		= 0.04;
public float 	sigmaX 					= 3.0f;
public float 	sigmaY 					= 3.0f;
public float 	sigmaZ 					= 3.0f;
public float 	sigmaW 					= 3.0f;
public double 	sigmaTotal 				= 3.0;
public int 		passes 					= 3;
public int 		iterations 				= 3;
public int 		stages 					= 3;
public int 		sides 					= 6;
public float 	weightA 				= 3.0f;
public float 	weightB 				= 3.0f;
public float 	weightC 				= 3.0f;
public float 	weightD 				= 3.0f;
public float 	weightE 				= 3.0f;
public float 	weightF 				= 3.0f;
public int 		exposure 				= 20;
public double 	gainRed 				= 1.0;
public double 	biasRed 				= 0.0;
public int 		sampleRate 				= 20;
public double 	gainBlue 				= 1.0;
public double 	biasBlue 				= 0.0;
public int 		outputWidth 			= 100;
public int 		outputHeight 			= 100;
public int 		outputDepth 			= 100;

	// Flips horizontally (1), vertically (2) or both (3); any other type gives null
	public final Bitmap applyFlip(Bitmap image, ProgressHelper progress) {
		
		progressListener = progress;
		bitmap = image;
		
		try {
			progressListener.appendMessage("Applying flip...");
		} catch(Exception e){}
		
		if(flipType==1) {
			try {
				progressListener.appendMessage("Applying horz flip...");
			} catch(Exception e){}
			try {
				// Adds the Starting... detail line under the messages gathered so far.
				progressListener.showStarting();
			} catch(Exception e){}
						
			Matrix matrix = new Matrix();
			// preScale(-1, 1) mirrors the x axis; createBitmap with this matrix returns a new
			// bitmap of the same size.
			matrix.preScale(-1.0f, 1.0f);
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} else if(flipType==2) {
			try {
				progressListener.appendMessage("Applying vert flip...");
			} catch(Exception e){}
			try {
				progressListener.showStarting();
			} catch(Exception e){}
			
			Matrix matrix = new Matrix();
			matrix.preScale(1.0f, -1.0f);
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} else if(flipType==3) {
			try {
				progressListener.appendMessage("Applying diag flip...");
			} catch(Exception e){}
			try {
				progressListener.showStarting();
			} catch(Exception e){}
			
			Matrix matrix = new Matrix();
			matrix.preScale(-1.0f, 1.0f);
			// The horizontal mirror is built first and then mirrored vertically, so two bitmaps
			// are allocated and the first is only an intermediate.
			Bitmap filtered = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			
			matrix = new Matrix();
			matrix.preScale(1.0f, -1.0f);
			filtered = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), matrix, true);
			return filtered;
		}
		
		return null;
	}
	
	
	public final Bitmap applyRotation(Bitmap image, ProgressHelper progress) {
		
		int degrees = rotationDegrees;
		progressListener = progress;
		bitmap = image;
		
		// Java's % keeps the sign, so 400 becomes 40 and -30 stays -30; postRotate accepts both.
		degrees = degrees % 360;
		
		try {
			progressListener.appendMessage("Rotating...");
		} catch(Exception e){}
		
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The output is sized to the bounding box of the rotated image, so at 90 or 270 degrees
		// width and height swap, and other angles add margin around the picture.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
