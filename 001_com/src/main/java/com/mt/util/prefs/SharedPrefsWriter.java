package com.mt.util.prefs;

import android.content.Context;

public class SharedPrefsWriter
{
	/**
	 * Stores the int as a decimal string so that getIntPref can parse it back.
	 */
	public static void putIntPref(Context paramContext, String paramString1, String paramString2, int paramInt1, int paramInt2)
	{
		String str = String.valueOf(paramInt1);
		writePref(paramContext, paramString1, paramString2, str, paramInt2);
	}
	public static void putStringPref(Context paramContext, String paramString1, String paramString2, String paramString3, int paramInt)
	{
		writePref(paramContext, paramString1, paramString2, paramString3, paramInt);
	}
	/**
	 * Does nothing on a null context, an empty file or key name, or a null value. Storage
	 * exceptions are swallowed.
	 */
	private static synchronized void writePref(Context paramContext, String paramString1, String paramString2, String paramString3, int paramInt)
	{
		if (paramContext!=null && paramString1!=null && !"".equals(paramString1) && paramString2!=null && !"".equals(paramString2) && paramString3!=null)
		{
			try
			{
				String str1 = String.valueOf(paramInt);
				PrefsStorage.writePrefValue(paramContext,paramString1, paramString2, paramString3,str1);
			}
			catch (Exception localException)
			{
				
			}
		}
	}
}
