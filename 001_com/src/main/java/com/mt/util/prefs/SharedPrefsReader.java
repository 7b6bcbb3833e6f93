package com.mt.util.prefs;

import android.content.Context;

import com.mt.util.StringUtil;

public class SharedPrefsReader
{
	/**
	 * Returns defaultValue when the value is missing, stored under another id, or not a decimal
	 * integer. A parse failure never propagates.
	 */
	public static int getIntPref(Context context, String fileName, String key, int defaultValue, int id)
	{
		try
		{
			String str = readPref(context, fileName, key, id);
			if (str == null)
				return defaultValue; 
			return Integer.parseInt(str);
		}
		catch (Exception e)
		{
			return defaultValue;
		}
	}
  
	private static synchronized String readPref(Context context, String fileName, String key, int id)
	{
		if(context!=null && !StringUtil.isEmpty(fileName))
			if(!StringUtil.isEmpty(key)) 
				return PrefsStorage.readPrefValue(context, fileName, key, id); return null;
	}
  
	/**
	 * Returns defaultValue whenever readPref yields null, which includes a null context or an
	 * empty file or key name.
	 */
	public static String getStringPref(Context context, String fileName, String key, String defaultValue, int id)
	{
		try
		{
			String str = readPref(context, fileName, key, id);
			if (str == null)
				return defaultValue; 
			return str;
		}
		catch (Exception e)
		{
			return defaultValue;
		}
	}
}
