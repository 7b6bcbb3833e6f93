/*
 * Stand-in for the sgsp billing SDK's pay callback, which can't be had here.
 */
package cn.ranfow.sgsplib.core;

public interface PayCallback
{
	/** code 1: paid; anything else: not paid. */
	void onResult(int code, String msg);
}
