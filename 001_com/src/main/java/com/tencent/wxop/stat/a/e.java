package com.tencent.wxop.stat.a;

/**
 * The event types.
 */
public enum e
{
	/**
	 * The only constant; a custom event's ac() is expected to return it.
	 */
	CUSTOM
}
