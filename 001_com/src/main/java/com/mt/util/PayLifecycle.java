/*
 * Keeps one lazily made instance, created under the class lock. Its init and active flags change
 * only through the three calls below, and each call writes a log line.
 */
package com.mt.util;

import android.content.Context;

/**
 * Keeps whether billing is initialized and whether a pay is active, and logs each change.
 */
public class PayLifecycle
{
	private static PayLifecycle instance;
	private boolean initialized;
	private boolean active;

	public static synchronized PayLifecycle getInstance(Context context)
	{
		if (instance == null)
			instance = new PayLifecycle();
		return instance;
	}

	public void onInit()
	{
		initialized = true;
		LogUtil.i("pay lifecycle: init");
	}

	public void setActive(boolean active)
	{
		this.active = active;
		LogUtil.i("pay lifecycle: active=" + active);
	}

	public void onRelease()
	{
		// Release resets both flags, so a later onInit starts with active false.
		initialized = false;
		active = false;
		LogUtil.i("pay lifecycle: release");
	}
}
