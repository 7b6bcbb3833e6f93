/*
 * Stores string preferences in a private SharedPreferences file together with a file-wide "id"
 * entry. Every write replaces that id, so after a write under a new id, reads that ask for the old
 * id return null for every key in the file.
 */
package com.mt.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.mt.util.StringUtil;

class PrefsStorage
{
	// A value is only returned while the stored "id" matches the requested one
	static String readPrefValue(Context context, String fileName, String key, int id)
	{
		if (context!=null && !StringUtil.isEmpty(fileName) && !StringUtil.isEmpty(key))
		{
			SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
			try
			{
				if (Integer.parseInt(prefs.getString("id", "0")) == id)
				{
					String str = prefs.getString(key, "--");
					// "--" is the default for a missing key, so a value stored as exactly "--"
					// also reads back as null.
					if (!"--".equals(str)) 
						return str;
				}
			}
			catch (NumberFormatException|ClassCastException e)
			{
				
			}
		}
		return null;
	}
  
	static void writePrefValue(Context context, String fileName, String key, String value, String id) {
		if (context!=null && !StringUtil.isEmpty(fileName) && !StringUtil.isEmpty(key) && value!=null)
		{
			SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
			editor.putString("id", id);
			editor.putString(key, value);
			editor.commit();
		}
	}
}
