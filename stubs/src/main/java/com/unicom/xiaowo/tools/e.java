/*
 * Stand-in for a unicom SDK helper, which can't be had here: it keeps the application context.
 */
package com.unicom.xiaowo.tools;

import android.content.Context;

public class e
{
	private static final e instance = new e();
	private Context context;

	public static e a()
	{
		return instance;
	}

	public void a(Context context)
	{
		this.context = context;
	}
}
