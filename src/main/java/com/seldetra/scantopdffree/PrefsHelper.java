package com.seldetra.scantopdffree;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper
{
	SharedPreferences prefs;
	
	public PrefsHelper(Context c) {
		// All keys share the private "myPrefs" file.
		prefs = c.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
	}
	
	public final void putInt(String s, int i){
	 			
		SharedPreferences.Editor prefsEdit = prefs.edit();
		prefsEdit.putInt(s, i);
		// commit writes synchronously on every put.
		prefsEdit.commit();
		
	}

	public final void putString(String s, String i){
	 			
		SharedPreferences.Editor prefsEdit = prefs.edit();
		prefsEdit.putString(s, i);
		prefsEdit.commit();
		
	}
	
	public final void putBoolean(String s, boolean b){
	 			
		SharedPreferences.Editor prefsEdit = prefs.edit();
		prefsEdit.putBoolean(s, b);
		prefsEdit.commit();
	}
	
	public final boolean getBoolean(String s){
		
		boolean name2 = false;
		name2 = prefs.getBoolean(s, false);

		return name2;
	}
	
	public final int getInt(String s, int i){
		
		int name2 = 0;
		name2 = prefs.getInt(s, i);
		return name2;
		
	}

	public final String getString(String s, String i){
		
		String name2 = "";
		name2 = prefs.getString(s, i);
		
		// Turns a null result into the text "null", as with getString("k", null) on a missing key.
		name2 += "";
		
		return name2;
		
	}
}
