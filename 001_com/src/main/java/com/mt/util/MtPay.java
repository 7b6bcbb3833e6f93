/*
 * Entry points for the host game. init and preload both reload PayConfig before handing over to
 * PayLauncher, so each call reads the asset again. pay passes null as the fourth argument, and
 * exit releases every handler.
 */
package com.mt.util;

import android.app.Activity;
import android.content.Context;

import com.mt.pay.PayCallBack;
import com.mt.pay.PayConfig;
import com.mt.pay.PayLauncher;
import com.mt.phone.SimInfo;

/**
 * The SDK's start for the host game: init, preload, pay and exit.
 */
public class MtPay
{
	public static void init(Activity act)
	{
		PayConfig.load(act);
		PayLauncher.initAll(act);
	}

	public static void preload(Context ctx)
	{
		PayConfig.load(ctx);
		PayLauncher.preloadAll(ctx);
	}

	public static void pay(Activity act, String key, PayCallBack callBack)
	{
		PayLauncher.pay(act, key, null, callBack);
	}

	public static void exit(Activity act)
	{
		PayLauncher.releaseAll(act);
	}

	/**
	 * @return cmcc, cucc or ctcc, unknown otherwise
	 */
	public static String getOperator(Context ctx)
	{
		String operator = SimInfo.getOperatorName(ctx);
		// Turns SimInfo's "uk" into "unknown"; every other name passes through unchanged.
		return "uk".equals(operator) ? "unknown" : operator;
	}
}
