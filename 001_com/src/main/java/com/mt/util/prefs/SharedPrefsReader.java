package com.mt.util.prefs;

import android.content.Context;

import com.mt.util.StringUtil;

public class SharedPrefsReader
{
	/**
	 * Returns paramInt1 when the value is missing, stored under another id, or not a decimal
	 * integer. A parse failure never propagates.
	 */
	public static int getIntPref(Context paramContext, String paramString1, String paramString2, int paramInt1, int paramInt2)
	{
		try
		{
			String str = readPref(paramContext, paramString1, paramString2, paramInt2);
			if (str == null)
				return paramInt1; 
			int i = Integer.parseInt(str);
			return i;
		}
		catch (Exception localObject)
		{
			return paramInt1;
		}
	}
  
	private static synchronized String readPref(Context paramContext, String paramString1, String paramString2, int paramInt)
	{
		if((paramContext)!=null && !StringUtil.isEmpty(paramString1))
			if(!StringUtil.isEmpty(paramString2)) 
				return PrefsStorage.readPrefValue(paramContext, paramString1, paramString2, paramInt); return null;
	}
  
	/**
	 * Returns paramString3 whenever readPref yields null, which includes a null context or an
	 * empty file or key name.
	 */
	public static String getStringPref(Context paramContext, String paramString1, String paramString2, String paramString3, int paramInt)
	{
		try
		{
			String str = readPref(paramContext, paramString1, paramString2, paramInt);
			if (str == null)
				return paramString3; 
			return str;
		}
		catch (Exception localObject)
		{
			return paramString3;
		}
	}
}
