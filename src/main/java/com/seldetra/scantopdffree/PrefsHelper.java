/*
 * Wraps the private SharedPreferences file named myPrefs with typed getters and setters. Each put
 * opens an editor, writes one key and commits synchronously, so the value is stored when the call
 * returns.
 */
package com.seldetra.scantopdffree;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper
{
	SharedPreferences prefs;
	
	public PrefsHelper(Context context) {
		prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
	}
	
	public final void putInt(String key, int value){
	 			
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
		
	}

	public final void putString(String key, String value){
	 			
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
		
	}
	
	public final void putBoolean(String key, boolean value){
	 			
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public final boolean getBoolean(String key){
		
		// A missing key reads as false.
		return prefs.getBoolean(key, false);
	}
	
	public final int getInt(String key, int defaultValue){
		
		return prefs.getInt(key, defaultValue);
		
	}

	public final String getString(String key, String defaultValue){
		
		// Appending an empty string turns a null default or null value into the text null, so the
		// result is never null.
		return prefs.getString(key, defaultValue) + "";
		
	}
}
