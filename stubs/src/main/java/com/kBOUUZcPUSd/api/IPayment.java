/*
 * Stand-in for the Payment host's plug-in interface, which can't be had here: what Provider
 * overrides.
 */
package com.kBOUUZcPUSd.api;

import android.app.Activity;
import android.content.Context;

public interface IPayment
{
	void init(Context ctx);

	void setCurrentActivity(Activity activity);

	void buy(String key, String defExtra, String serialNumber, PaymentCallback callback);

	boolean exitGame(Activity activity);

	String getProductData(String key);

	String getProductPrice(String key);
}
