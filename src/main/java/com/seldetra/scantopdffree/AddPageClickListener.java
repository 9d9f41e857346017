/*
 * Click handler that forwards to the editor's source chooser; it keeps the activity it was built
 * with and holds no other state.
 */
package com.seldetra.scantopdffree;

import android.view.View;

final class AddPageClickListener implements View.OnClickListener
{
	final viewEdit activity;

	AddPageClickListener(viewEdit a)
	{
		activity = a;
	}

	public final void onClick(View view)
	{
		// Mode 0 adds pages, also from a whole folder.
		activity.showSourceChooser(0);
	}
}
