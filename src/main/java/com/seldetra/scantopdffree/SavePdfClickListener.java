/*
 * Handles the confirm button of the save dialog. It builds the target path from the browser's
 * folder and typed file name, asks before overwriting an existing file, and otherwise copies the
 * built PDF there and reports the outcome.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class SavePdfClickListener implements DialogInterface.OnClickListener {
	final viewFinish outer;
	
	SavePdfClickListener(viewFinish outer) {
		this.outer = outer;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		String fileName = outer.browser.fileNameInput.getText().toString();
		// A name without the suffix gets one, so report becomes report.pdf; the check is
		// case-sensitive, so Report.PDF becomes Report.PDF.pdf.
		if (!fileName.endsWith(".pdf"))
			fileName += ".pdf";
		// pdfPath is stored on the activity so OverwriteYesListener can copy to the same target
		// later.
		outer.pdfPath = outer.browser.currentPath + "/" + fileName;
		if (FileUtils.fileExists(outer.pdfPath)) {
			// confirm overwrite
			new AlertDialog.Builder(outer)
			.setTitle("Overwrite")
			.setMessage("There is already a file in that folder with the same name. Do you want to overwrite it?")
			.setPositiveButton("Yes",
					new OverwriteYesListener(this))
			.setNegativeButton("No",
					new OverwriteNoListener(this))
			.setCancelable(false).create().show();
		}else{
			// send pdf to the folder
			boolean saved = FileUtils.copyFile(DataAll.getSavedDir(outer) + outer.pdfName + "/1.pdf", outer.pdfPath);
			if (saved) {
				AppUtils.showMessage(outer, "Done", "The PDF has been saved to: " + outer.pdfPath, "Ok");
			} else {
				AppUtils.showMessage(outer, "Error", "Error saving. Please try again later.", "Ok");
			}
		}
	}
}
