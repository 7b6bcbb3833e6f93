/*
 * Stand-in for the unicom billing SDK, which can't be had here: only the members this project
 * calls. pay answers unpaid unless a test's own setPaid(true) makes it answer paid.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils
{
	public static final int SUCCESS = 1;
	private static Utils instance;
	private static boolean paid;
	private Context mContext;
	private UnipayPayResultListener mInitListener;

	public interface UnipayPayResultListener
	{
		void onResult(String paycode, int status, String msg);
	}

	public static synchronized Utils getInstances()
	{
		if (instance == null)
			instance = new Utils();
		return instance;
	}

	public static void setPaid(boolean isPaid)
	{
		paid = isPaid;
	}

	/** The carrier's native lib is not on this device, so there is nothing to load. */
	private void loadChinamobileSo(Context context)
	{
	}

	/** Keeps the context and answers the init listener, if one is set. */
	public void init(Context context)
	{
		mContext = context.getApplicationContext();
		if (mInitListener != null)
			mInitListener.onResult(null, SUCCESS, "init");
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener)
	{
		listener.onResult(paycode, paid ? SUCCESS : 2, (paid ? "paid " : "unpaid ") + paycode);
	}
}
