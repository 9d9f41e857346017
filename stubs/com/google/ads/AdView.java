// Stand-in for the old AdMob banner view (com.google.ads.AdView): a plain empty View that
// shows and fetches nothing, so it takes no room.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	/**
	 * Size and publisher ID are ignored, unlike AdMob.
	 */
	public AdView(Activity activity, AdSize size, String publisherId)
	{
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(0, 0);
	}

	public void loadAd(AdRequest request)
	{
	}
}
