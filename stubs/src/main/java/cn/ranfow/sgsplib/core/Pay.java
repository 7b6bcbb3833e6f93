/*
 * Stand-in for the sgsp billing SDK, which can't be had here: only the members this project
 * calls. doPay answers unpaid unless a test's own setPaid(true) makes it answer paid.
 */
package cn.ranfow.sgsplib.core;

import android.app.Activity;

public class Pay
{
	private static Pay instance;
	private static boolean paid;

	public static synchronized Pay getInstance(Activity activity)
	{
		if (instance == null)
			instance = new Pay();
		return instance;
	}

	public static void setPaid(boolean isPaid)
	{
		paid = isPaid;
	}

	public void doPay(String appid, String channel, int price, String orderId, String extra, String appName, String paycode, PayCallback callback)
	{
		callback.onResult(paid ? 1 : 2, (paid ? "paid " : "unpaid ") + paycode + " " + price);
	}
}
