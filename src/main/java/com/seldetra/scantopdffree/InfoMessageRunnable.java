/*
 * Shows a dialog with the informational text that RegistrationTask stores in viewStart.pendingText
 * before posting this to the UI thread.
 */
package com.seldetra.scantopdffree;

final class InfoMessageRunnable implements Runnable
{
	final RegistrationTask parent;

	InfoMessageRunnable(RegistrationTask r)
	{
		parent = r;
	}

	public final void run()
	{
		AppUtils.showMessage(parent.parent, "Read this", parent.parent.pendingText, "Ok");
	}
}
