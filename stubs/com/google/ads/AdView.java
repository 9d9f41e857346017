// Stand-in for the old AdMob banner view (com.google.ads.AdView): a plain empty View that
// shows and fetches nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	public AdView(Activity activity, AdSize size, String publisherId)
	{
		super(activity);
	}

	public void loadAd(AdRequest request)
	{
	}
}
