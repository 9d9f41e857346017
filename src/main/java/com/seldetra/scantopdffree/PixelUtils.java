package com.seldetra.scantopdffree;

public final class PixelUtils
{
	static float PI = (float) Math.PI;
	static float HALF_PI = PI / 2;
	static float QUARTER_PI = PI / 4;
	static float TWO_PI = 2 * PI;
	
	/**
	 * Limits the value to 0..255, so 300 gives 255 and -4 gives 0.
	 */
	public static int clamp(int value) {
		if(value <= 255) {
			return (value < 0) ? 0 : value;
		}
		
		return 255;
	}

	public static int getPixel(int pixels[], int x, int y, int width)
	{
		int i;
		
		// Row-major index where an x at or beyond width uses the row's last pixel, so width 10, x 12
		// and y 2 give index 29.
		if(x < width)
		{
			i = y * width + x;
		}
		else{
			i = y * width + width - 1;
		}
		
		return pixels[i];
	}

	public static int[] setPixel(int pixels[], int color, int x, int y, int width)
	{
		int i;
		
		if(x < width)
		{
			// Negative coordinates are skipped, and the same array is changed and returned.
			if(x >= 0 && y >= 0) {
				i = y * width + x;
				pixels[i] = color;
			}
		}
		else{
			if(x >= 0 && y >= 0) {
				i = y * width + width - 1;
				pixels[i] = color;
			}
		}
		
		return pixels;
	}
	
}
