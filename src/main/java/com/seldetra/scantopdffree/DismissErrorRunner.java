/*
 * Runs on the UI thread after ImageHost work fails: clears the activity's progress display, then
 * shows the errorMessage stored on it.
 */
package com.seldetra.scantopdffree;

final class DismissErrorRunner implements Runnable{
	final ImageHost outer;
	
	DismissErrorRunner(ImageHost outer) {
		this.outer = outer;
	}
	
	public final void run() {	
		// hide alert
		try{
			// Any exception from reset is swallowed so the error message is still shown.
			outer.activity.progress.reset();
		}catch(Exception e2){}
		// print error, not successful
		AppUtils.showMessage(outer.activity, "Error", outer.activity.errorMessage, "Ok");
	}
}
