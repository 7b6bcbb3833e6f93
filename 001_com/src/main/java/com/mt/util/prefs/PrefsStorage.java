package com.mt.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.mt.util.StringUtil;

class PrefsStorage
{
	// A value is only returned while the stored "id" matches the requested one
	static String readPrefValue(Context paramContext, String paramString1, String paramString2, int paramInt)
	{
		if (paramContext!=null && !StringUtil.isEmpty(paramString1) && !StringUtil.isEmpty(paramString2))
		{
			SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(paramString1, 0);
			try
			{
				// A missing "id" reads as "0", so a request for id 0 matches a file that was never
				// written. A non-numeric id counts as no match.
				if (Integer.parseInt(localSharedPreferences.getString("id", "0")) == paramInt)
				{
					// "--" marks an absent key, so a stored value of exactly "--" also reads back
					// as null.
					String str = localSharedPreferences.getString(paramString2, "--");
					if (!"--".equals(str)) 
						return str;
				}
			}
			catch (NumberFormatException|ClassCastException localNumberFormatException)
			{
				
			}
		}
		return null;
	}
  
	static void writePrefValue(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4) {
		if (paramContext!=null && !StringUtil.isEmpty(paramString1) && !StringUtil.isEmpty(paramString2) && paramString3!=null)
		{
			SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString1, 0).edit();
			// "id" is shared by the whole file, so each write makes values written earlier under
			// another id unreadable.
			localEditor.putString("id", paramString4);
			localEditor.putString(paramString2, paramString3);
			// commit() writes synchronously before returning.
			localEditor.commit();
		}
	}
}
