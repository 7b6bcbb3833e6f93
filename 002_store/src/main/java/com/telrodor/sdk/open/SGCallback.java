/*
 * The host's only channel for pay results, tied to paycode and order id.
 */
package com.telrodor.sdk.open;

/**
 * The host's pay answers: result 1 paid, 2 failed.
 */
public interface SGCallback {
	void sgCallback(int result, String paycode, String orderId, String msg);
}
