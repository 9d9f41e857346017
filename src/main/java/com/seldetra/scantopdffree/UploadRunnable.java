/*
 * Performs the upload on a worker thread. It posts CacheController.pdfBytes as a multipart form
 * part to uploadUrl and copies the server's reply to the clipboard. It shows the reply in the
 * progress dialog and then closes the dialog. Success and failure both clear uploadUrl and
 * saveUrl, and the one-second pauses keep the last progress line visible before reset closes the
 * dialog.
 */
package com.seldetra.scantopdffree;

import android.content.Context;
import android.text.ClipboardManager;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;

final class UploadRunnable implements Runnable
{
	final UploadClickListener parent;

	UploadRunnable(UploadClickListener l)
	{
		parent = l;
	}

	public final void run()
	{
		try
		{
            parent.parent.sizeText = FileUtils.formatSize(parent.parent.pdfBytes.length);

            try{ parent.parent.progressHelper.appendMessage("Uploading "+parent.parent.sizeText+"..."); } catch (Exception e) {}

			// The part is named data_file with the file name file.pdf, and BROWSER_COMPATIBLE mode
			// writes headers the way a browser form upload does.
			ByteArrayBody body = new ByteArrayBody(parent.parent.pdfBytes, "file.pdf");
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			entity.addPart("data_file", body);
			
			String reply = HttpHelper.post(entity, parent.parent.uploadUrl, new DefaultHttpClient());
            try {
                ClipboardManager clipboard = (ClipboardManager) parent.parent.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The reply text is copied as-is; the message below presents it as the PDF's URL.
                clipboard.setText(reply);
            } catch (Exception e) {}

            try{ parent.parent.progressHelper.appendMessage("The PDF has been uploaded. URL: "+reply); } catch (Exception e) {}
            try{ Thread.sleep(1000); } catch (Exception e) {}
            parent.parent.uploadUrl = "";
            parent.parent.saveUrl = false;

        } catch(Exception e) {
            parent.parent.uploadUrl = "";
            parent.parent.saveUrl = false;

            // getMessage can return null, in which case the appended line reads null.
            parent.parent.errorMessage = e.getMessage();

            try{ parent.parent.progressHelper.appendMessage(parent.parent.errorMessage); } catch (Exception ex) {}
            try{ Thread.sleep(1000); } catch (Exception ex) {}
            try{ parent.parent.progressHelper.reset(); } catch(Exception ex) {}
            return;
        }
		
		try{ parent.parent.progressHelper.reset(); } catch(Exception e) {}
	}
}
