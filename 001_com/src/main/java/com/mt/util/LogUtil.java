/*
 * Writes error and info lines to logcat under one fixed tag.
 */
package com.mt.util;

import android.util.Log;

public class LogUtil
{
	private static final String TAG = "MtPay";

	public static void e(String msg)
	{
		Log.e(TAG, msg);
	}

	public static void i(String msg)
	{
		Log.i(TAG, msg);
	}
}
