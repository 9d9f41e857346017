// Stand-in for the old AdMob banner size (com.google.ads.AdSize).
package com.google.ads;

public final class AdSize
{
	/**
	 * Carries no dimensions, unlike AdMob's 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
