/*
 * Reports this install to the vendor's server and shows any message the server sends back. It
 * gathers a device value from Build fields, the CRC of classes.dex inside the installed package
 * and the app's signing certificate, then posts them as form fields. Each gathering step keeps its
 * fallback of 0 when it fails. A message found in the reply is handed to the UI thread through
 * viewStart.pendingText and runOnUiThread.
 */
package com.seldetra.scantopdffree;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

final class RegistrationTask implements Runnable
{
	final viewStart parent;

	RegistrationTask(viewStart s) {
		parent = s;
	}

	public final void run()
	{
		try {
			String device_id = "0";
			try {
				// Each Build string adds the last digit of its length, so the value is the prefix
				// 35 followed by 13 digits; a BRAND of length 12 contributes 2.
				device_id = "35" + 
							Build.BOARD.length()%10 + Build.BRAND.length()%10 + Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 + 
							Build.DISPLAY.length()%10 + Build.HOST.length()%10 + Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
							Build.MODEL.length()%10 + Build.PRODUCT.length()%10 + Build.TAGS.length()%10 + Build.TYPE.length()%10 +
							Build.USER.length()%10; 
			} catch (Exception e) {} 
			
			String checksum = "0";
			try {
				ZipFile zf = new ZipFile(parent.getPackageCodePath());
				ZipEntry ze = zf.getEntry("classes.dex");
				// getCrc returns the CRC-32 recorded for the entry, so it changes whenever the
				// packaged code changes; a missing entry throws and leaves 0.
				checksum = ""+ze.getCrc();
			} catch (Exception e) {}
			
			String sigs_length = "0";
			String sigs = "0";
			try {
				Signature[] sigs2 = parent.getPackageManager().getPackageInfo(parent.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
				sigs_length = sigs2.length+"";
				// Only the first signature is sent, as its hex text, with the signature count
				// alongside.
				sigs = sigs2[0].toCharsString();
			} catch (Exception e) {}
						
			String result = "";
			try
			{
				List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("unique_id", device_id));
                nameValuePairs.add(new BasicNameValuePair("unique_app", "converttopdffree"));
                nameValuePairs.add(new BasicNameValuePair("unique_crc", checksum));
                nameValuePairs.add(new BasicNameValuePair("unique_sigs_length", sigs_length));
                nameValuePairs.add(new BasicNameValuePair("unique_sigs", sigs));
				result = HttpHelper.post(nameValuePairs, "http://www.pdfvendor.example/ext_api_reg/android/empty_ggdrtyerr_converttopdffree.html", new DefaultHttpClient());
			}
			catch(Exception e){}
			
			// err_connection is tested first because it also starts with err_ and would otherwise
			// be shown as an error; an empty reply from a failed post matches no branch.
			if(result.length()>13 && result.substring( 0, 14 ).equals("err_connection")) { 
				// connection error: nothing is shown
			} else if(result.length()>4 && result.substring( 0, 4 ).equals("err_")) {
				// The prefix is cut off, so a reply of err_Update needed stores Update needed.
				parent.pendingText = result.substring( 4, result.length());
				parent.runOnUiThread(new ErrorMessageRunnable(this));
			} else if(result.length()>4 && result.substring( 0, 5 ).equals("mssg_")) {
				parent.pendingText = result.substring( 5, result.length());
				parent.runOnUiThread(new InfoMessageRunnable(this));
			}
			
		} catch (Exception e){ }
	}
}
