/*
 * Starts the editor with an empty _selected_item extra, in place of the folder name that the Edit
 * action passes.
 */
package com.seldetra.scantopdffree;

import android.content.Intent;
import android.view.View;

final class NewFileClickListener implements View.OnClickListener
{
	final viewStart parent;

	NewFileClickListener(viewStart s) {
		parent = s;
	}

	public final void onClick(View view)
	{
		parent.startActivity(new Intent(parent, viewEdit.class).putExtra("_selected_item", ""));
	}
	
}
