/*
 * Static helpers that read the app's label, version and manifest meta-data through PackageManager,
 * and the Wi-Fi MAC address through WifiManager.
 */
package com.mt.phone;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.mt.util.StringUtil;

public class AppInfo {
	/**
	 * Returns null when the package lookup throws; the exception is only printed.
	 */
	public static String getAppName(Context context){
        PackageManager pm = context.getPackageManager();
        String name = null;
        try{
            // loadLabel resolves the label resource, so the name follows the device locale.
            name = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(pm).toString();
        }catch (Exception e1){
            e1.printStackTrace();
        }
        return name;
    }
	
	public static String getMetaData(Context context, String metaDataKey) {
		return getMetaDataValue(context, context.getPackageName(), metaDataKey);
	}
	
	/**
	 * Returns "" for a null context, an empty package name or key, missing meta-data or a lookup
	 * failure. Values are read with Bundle.getInt, so a missing key or a non-integer value gives
	 * "0", and 42 gives "42".
	 */
	public static String getMetaDataValue(Context context, String pkgName,
			String metaDataKey) {
		String metaDataValue = "";
		if (context != null && !StringUtil.isEmpty(pkgName) && !StringUtil.isEmpty(metaDataKey)) {
			PackageManager pm = context.getPackageManager();
			try {
				ApplicationInfo appInfo = pm.getApplicationInfo(pkgName,
						PackageManager.GET_META_DATA);
				if (appInfo != null) {
					Bundle meta = appInfo.metaData;
					if (meta != null) {
						int value = meta.getInt(metaDataKey);
						metaDataValue = String.valueOf(value);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return metaDataValue;
	}
	
	public static String getVersionName(Context context){
        PackageManager pm = context.getPackageManager();
        String version = null;
        try{
            version = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        }catch (Exception e){
            e.printStackTrace();
        }
        return version;
    }
    
    /**
     * Returns 0 when the lookup fails, where getVersionName gives null.
     */
    public static int getVersionCode(Context context){
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try{
            versionCode = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
        }catch (Exception e){
            e.printStackTrace();
        }
        return versionCode;
    }

	public static String getPackageName(Context ctx) {
		return ctx.getPackageName();
	}
	
	public static String getMacAddress2(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
}
