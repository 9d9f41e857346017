/*
 * Opens DataAll.marketUrl with ACTION_VIEW when the view is clicked, letting the system pick the
 * app that handles that link.
 */
package com.seldetra.scantopdffree;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WebsiteClickListener implements View.OnClickListener
{
	final viewStart parent;

	WebsiteClickListener(viewStart s) {
		parent = s;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DataAll.getInstance().marketUrl));
		parent.startActivity(intent);
	}
}
