/*
 * Stand-in for the Payment host's purchase callback, which can't be had here.
 */
package com.kBOUUZcPUSd.api;

public interface PaymentCallback
{
	void onBuyProductOK(String key);

	void onBuyProductFailed(String key, int status, String reason);

	void onProductOrderOK(String key);

	void onProductOrderFail(String key, int status, String reason);
}
