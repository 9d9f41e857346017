/*
 * Applies per-pixel brightness, contrast or gamma changes to a Bitmap, and each method returns a
 * new ARGB_8888 bitmap built from the adjusted pixel array. Every method stores the progress
 * helper and source bitmap in fields, copies all pixels into one int array, and walks it from the
 * last index down. For each pixel it unpacks A, R, G and B, alters only R, G and B, passes all
 * four through PixelUtils.clamp and repacks them. Progress is reported in 5% steps through
 * counters held in fields, so one instance must not run two adjustments at once.
 */
package com.seldetra.scantopdffree;

import android.graphics.Bitmap;

public final class ImageAdjuster {
    /**
     * Set at the start of each apply method and used for its progress messages; as a shared field
     * it is overwritten by every call.
     */
    ProgressHelper progressListener;
    /**
     * Source bitmap of the current call; its width and height size both the pixel array and the
     * returned bitmap.
     */
    Bitmap bitmap;
    String progressText = "";
    /**
     * Pixels handled so far in the current pass, compared against nextStep.
     */
    int processedCount = 0;
    int elapsedCount = 0;
    /**
     * Pixel count that must be passed before the next 5% step is reported; it advances by one
     * twentieth of the pixels each time.
     */
    int nextStep = 0;
    /**
     * Percentage last reported, raised by 5 at each step.
     */
    int percentDone = 0;
    public int hueShift = 0;
    public int highlightLevel = 50;
    public int shadowLevel = 10;
    public int lowerLimit = -50;
    /**
     * Added to each of R, G and B by applyBrightness; with 50, a channel value of 100 becomes 150.
     */
    public int brightnessOffset = 50;
    public float sharpness = 50.0f;
    public float threshold = 70.0f;
    public float blackPoint = 80.0f;
    public float whitePoint = 140.0f;
    public float tint = 0.0f;
    public float radius = 30.0f;
    public boolean invert = false;
    public boolean autoLevel = true;
    public boolean smoothing = true;
    /**
     * Multiplier for R, G and B in applyContrast. It scales from zero rather than from mid-grey,
     * so every nonzero channel grows: 100 becomes 160.
     */
    public double contrastFactor = 1.6;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float edgeWidth = 8.0f;
    public float edgeStrength = 2.5f;
    public float edgeThreshold = 0.5f;
    /**
     * applyGamma raises each channel, scaled to 0..1, to the power 1/gammaValue; with 1.5, a value
     * of 64 maps to 101.
     */
    public double gammaValue = 1.5;
    public float saturation = 1.5f;
    public float exposure = 1.1f;
    public float filterStrength = 1.8f;
    public boolean enhance = true;
    public int jpegQuality = 60;
    public int margin = 10;
    public int offsetX = 0;
    public int offsetY = 0;
    public int shadowColor = 4244169;
    public int highlightColor = 16573008;
    public int kernelSize = 5;
    public int passes = 6;
    public double redWeight = 0.8;
    public double greenWeight = 1.6;
    public double blueWeight = 1.1;
    public float deskewAngle = 5.0f;
    public boolean deskew = true;
    public boolean crop = false;
    public boolean rotate = false;
    public int padding = 0;
    public int borderColor = 2964197;
    public int textColor = 16777215;
    public int cropOffset = -80;
    public int gap = 0;
    public int accentColor = 47427158;
    public int backgroundColor = 16777215;

    /**
     * Adds brightnessOffset to each colour channel and returns a new bitmap; the input bitmap is
     * only read. For example, R=230 with offset 50 gives 280, which goes through PixelUtils.clamp
     * before it is shifted back into place.
     */
    public final Bitmap applyBrightness(final Bitmap bmpOriginal,
                                        final ProgressHelper progress) {

        progressListener = progress;
        this.bitmap = bmpOriginal;

        // Each progress call sits in its own try block, so a null or failing helper never stops
        // the pixel work.
        try {
            progressListener.appendMessage("Applying brightness...");
        } catch (final Exception ex) {

        }

        try {
            progressListener.showStarting();
        } catch (final Exception e) {

        }

        // One int per pixel in row-major order; the stride equals the width, so rows are packed
        // with no gaps.
        final int[] allpixels = new int[this.bitmap.getWidth()
                * this.bitmap.getHeight()];
        this.bitmap.getPixels(allpixels, 0, this.bitmap.getWidth(), 0, 0,
                this.bitmap.getWidth(), this.bitmap.getHeight());

        // The counters are fields and still hold values from any earlier call, so they must be
        // reset before the loop.
        this.processedCount = 0;
        this.elapsedCount = 0;
        this.nextStep = 0;
        this.percentDone = 0;

        // One twentieth of the pixels per 5% step. For 1000 pixels the step is 50: the first
        // report comes at pixel 51, then every 50, and the last one shows 95%. Below 20 pixels the
        // step is 0, so every pixel raises the figure by 5.
        this.nextStep = allpixels.length / 20;
        // Walks from the last pixel to the first; the order has no effect on the result because
        // each pixel is handled alone.
        for (int i = allpixels.length - 1; i >= 0; --i) {
            this.processedCount++;

            // Unpack the 32-bit ARGB value, with alpha in the top byte and blue in the lowest; the
            // & 0xff also strips the sign bits that shifting a negative int brings in.
            int A = (allpixels[i] >> 24) & 0xff;
            int R = (allpixels[i] >> 16) & 0xff;
            int G = (allpixels[i] >> 8) & 0xff;
            int B = allpixels[i] & 0xff;

            R += brightnessOffset;
            G += brightnessOffset;
            B += brightnessOffset;

            // Every channel goes through clamp before it is shifted; a value above 255 would
            // otherwise spill into the next channel's bits, since R=280 shifted by 16 reaches the
            // alpha byte.
            A = PixelUtils.clamp(A) << 24;
            R = PixelUtils.clamp(R) << 16;
            G = PixelUtils.clamp(G) << 8;
            B = PixelUtils.clamp(B);

            // The pixel is repacked in place, and the array then becomes the content of the
            // returned bitmap.
            allpixels[i] = (A | R | G | B);

            // Reports progress once the counter passes the threshold, then moves the threshold on
            // by another twentieth.
            if (this.processedCount > this.nextStep) {
                this.percentDone += 5;
                this.nextStep += allpixels.length / 20;
                try {
                    this.progressListener.setDetail(String
                            .valueOf(this.percentDone) + "%...");
                } catch (final Exception e) {
                }
            }

        }

        // Builds a new ARGB_8888 bitmap of the same size from the adjusted array.
        return Bitmap
                .createBitmap(allpixels, 0, this.bitmap.getWidth(),
                        this.bitmap.getWidth(), this.bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
    }

    /**
     * Multiplies each channel by contrastFactor and returns a new bitmap. With 1.6, R=200 becomes
     * 320, which goes through clamp before it is repacked.
     */
    public final Bitmap applyContrast(final Bitmap bmpOriginal,
                                      final ProgressHelper progress) {

        progressListener = progress;
        bitmap = bmpOriginal;

        try {
            progressListener.appendMessage("Applying contrast...");
        } catch (final Exception ex) {

        }

        try {
            progressListener.showStarting();
        } catch (final Exception e) {

        }

        final int[] allpixels = new int[this.bitmap.getWidth()
                * this.bitmap.getHeight()];
        this.bitmap.getPixels(allpixels, 0, this.bitmap.getWidth(), 0, 0,
                this.bitmap.getWidth(), this.bitmap.getHeight());

        this.processedCount = 0;
        this.elapsedCount = 0;
        this.nextStep = 0;
        this.percentDone = 0;

        this.nextStep = allpixels.length / 20;
        for (int i = allpixels.length - 1; i >= 0; --i) {
            this.processedCount++;

            int A = (allpixels[i] >> 24) & 0xff;
            int R = (allpixels[i] >> 16) & 0xff;
            int G = (allpixels[i] >> 8) & 0xff;
            int B = allpixels[i] & 0xff;

            // apply filter contrast for every channel R, G, B
            R = (int) (R * contrastFactor);
            G = (int) (G * contrastFactor);
            B = (int) (B * contrastFactor);

            A = PixelUtils.clamp(A) << 24;
            R = PixelUtils.clamp(R) << 16;
            G = PixelUtils.clamp(G) << 8;
            B = PixelUtils.clamp(B);

            allpixels[i] = (A | R | G | B);

            if (this.processedCount > this.nextStep) {
                this.percentDone += 5;
                this.nextStep += allpixels.length / 20;
                try {
                    this.progressListener.setDetail(String
                            .valueOf(this.percentDone) + "%...");
                } catch (final Exception e) {
                }
            }

        }

        return Bitmap
                .createBitmap(allpixels, 0, this.bitmap.getWidth(),
                        this.bitmap.getWidth(), this.bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
    }

    /**
     * Maps each channel through a lookup table built once from gammaValue, so pow runs 256 times
     * per table instead of once per pixel; returns a new bitmap.
     */
    public final Bitmap applyGamma(final Bitmap bmpOriginal,
                                   final ProgressHelper progress) {

        progressListener = progress;
        this.bitmap = bmpOriginal;

        try {
            progressListener.appendMessage("Applying gamma...");
        } catch (final Exception ex) {

        }

        try {
            progressListener.appendMessage("Calculating gamma...");
        } catch (final Exception ex) {

        }
        // All three tables are filled with the same formula, so every channel gets the same curve.
        final int[] gammaR = new int[256];
        final int[] gammaG = new int[256];
        final int[] gammaB = new int[256];

        for (int i = 0; i < 256; ++i) {
            // Adding 0.5 before the int cast rounds to the nearest value; 0 maps to 0 and 255 maps
            // to 255.
            gammaR[i] = (int) (255.0 * Math.pow(i / 255.0, 1.0 / gammaValue) + 0.5);
            gammaG[i] = (int) (255.0 * Math.pow(i / 255.0, 1.0 / gammaValue) + 0.5);
            gammaB[i] = (int) (255.0 * Math.pow(i / 255.0, 1.0 / gammaValue) + 0.5);
            // Caps entries at 255. The cap only takes effect when the exponent makes values grow,
            // as with a negative gammaValue.
            if (gammaR[i] > 255) {
                gammaR[i] = 255;
            }
            if (gammaG[i] > 255) {
                gammaG[i] = 255;
            }
            if (gammaB[i] > 255) {
                gammaB[i] = 255;
            }
        }

        try {
            progressListener.appendMessage("Applying gamma...");
        } catch (final Exception ex) {

        }

        try {
            progressListener.showStarting();
        } catch (final Exception e) {

        }

        final int[] allpixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(allpixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());

        this.processedCount = 0;
        this.elapsedCount = 0;
        this.nextStep = 0;
        this.percentDone = 0;

        this.nextStep = allpixels.length / 20;
        for (int i = allpixels.length - 1; i >= 0; --i) {
            this.processedCount++;

            int A = (allpixels[i] >> 24) & 0xff;
            int R = (allpixels[i] >> 16) & 0xff;
            int G = (allpixels[i] >> 8) & 0xff;
            int B = allpixels[i] & 0xff;

            // Each channel was masked to 0..255, so it is always a valid index into the 256-entry
            // tables.
            R = gammaR[R];
            G = gammaG[G];
            B = gammaB[B];

            A = PixelUtils.clamp(A) << 24;
            R = PixelUtils.clamp(R) << 16;
            G = PixelUtils.clamp(G) << 8;
            B = PixelUtils.clamp(B);

            allpixels[i] = (A | R | G | B);

            if (this.processedCount > this.nextStep) {
                this.percentDone += 5;
                this.nextStep += allpixels.length / 20;
                try {
                    progressListener.setDetail(String.valueOf(this.percentDone)
                            + "%...");
                } catch (final Exception e) {
                }
            }

        }

        // Builds a new ARGB_8888 bitmap of the same size from the mapped array.
        return Bitmap
                .createBitmap(allpixels, 0, this.bitmap.getWidth(),
                        this.bitmap.getWidth(), this.bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
    }

}
