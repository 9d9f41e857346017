/*
 * Shows a dialog with the server's error text, which RegistrationTask stores in
 * viewStart.pendingText before posting this to the UI thread.
 */
package com.seldetra.scantopdffree;

final class ErrorMessageRunnable implements Runnable
{
	final RegistrationTask parent;

	ErrorMessageRunnable(RegistrationTask r)
	{
		parent = r;
	}

	public final void run()
	{
		AppUtils.showMessage(parent.parent, "Read this", parent.parent.pendingText, "Ok");
	}
}
