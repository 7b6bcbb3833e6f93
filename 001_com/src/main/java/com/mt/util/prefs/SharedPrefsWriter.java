/*
 * Write front end over PrefsStorage that converts int values and the id to decimal strings before
 * storing them, and drops any exception the write throws.
 */
package com.mt.util.prefs;

import android.content.Context;

public class SharedPrefsWriter
{
	public static void putIntPref(Context context, String fileName, String key, int value, int id)
	{
		writePref(context, fileName, key, String.valueOf(value), id);
	}
	public static void putStringPref(Context context, String fileName, String key, String value, int id)
	{
		writePref(context, fileName, key, value, id);
	}
	/**
	 * Synchronized on SharedPrefsWriter.class, a different lock from the reader's, so a read can
	 * run at the same time as a write.
	 */
	private static synchronized void writePref(Context context, String fileName, String key, String value, int id)
	{
		if (context!=null && fileName!=null && !"".equals(fileName) && key!=null && !"".equals(key) && value!=null)
		{
			try
			{
				PrefsStorage.writePrefValue(context, fileName, key, value, String.valueOf(id));
			}
			catch (Exception e)
			{
				
			}
		}
	}
}
