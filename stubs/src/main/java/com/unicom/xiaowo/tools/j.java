/*
 * Stand-in for a unicom SDK helper, which can't be had here: its set-up step has nothing to do
 * without the SDK.
 */
package com.unicom.xiaowo.tools;

public class j
{
	public static void A()
	{
	}
}
