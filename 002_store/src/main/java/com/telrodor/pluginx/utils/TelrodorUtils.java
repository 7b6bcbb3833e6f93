/*
 * Logs a throwable's full stack trace as an error under the TelroDorSDK tag.
 */
package com.telrodor.pluginx.utils;

import android.util.Log;

import com.telrodor.sdk.core.Logger;

public class TelrodorUtils {
	public static void printExceptionLog(Throwable e) {
		Logger.e("TelroDorSDK", Log.getStackTraceString(e));
	}
}
