/*
 * Stand-in for the Payment host, which can't be had here: a direct purchase always answers
 * unpaid.
 */
package com.kBOUUZcPUSd.api;

public class Payment
{
	public static void buy_direct(String key, String extra, String serialNumber, PaymentCallback callback)
	{
		callback.onBuyProductFailed(key, 2, "unpaid");
	}
}
