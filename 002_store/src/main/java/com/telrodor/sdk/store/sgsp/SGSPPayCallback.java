/*
 * Never answers the host; it only reopens SGSP and logs, whatever result the SDK gives.
 */
package com.telrodor.sdk.store.sgsp;

import com.telrodor.sdk.core.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The sgsp SDK's pay answer: frees SGSP for the next pay and logs the answer with the price.
 */
public class SGSPPayCallback implements InvocationHandler {
	private final String realPrice;

	public SGSPPayCallback(String realPrice) {
		this.realPrice = realPrice;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		// Set on every call, paid or not, so any SDK answer lets SGSP take a new pay.
		SGSP.getInstance().isPay = true;
		Logger.d("TelroDorSDK", "SGSP pay -> " + Arrays.toString(args) + ", price " + realPrice);
		return null;
	}
}
