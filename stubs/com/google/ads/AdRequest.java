// Stand-in for the old AdMob ad request (com.google.ads.AdRequest); nothing is requested.
package com.google.ads;

public class AdRequest
{
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Empty here, unlike AdMob, which records the device for test ads.
	 */
	public void addTestDevice(String deviceId)
	{
	}
}
