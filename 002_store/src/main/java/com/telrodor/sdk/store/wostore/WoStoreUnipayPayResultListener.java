/*
 * Only logs the unicom SDK's init answer; SingleInnerTest checks start-up by finding "WoStore init
 * -> [null, 1, init]" here.
 */
package com.telrodor.sdk.store.wostore;

import com.telrodor.sdk.core.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The unicom SDK's init answer, logged.
 */
public class WoStoreUnipayPayResultListener implements InvocationHandler {
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		Logger.d("TelroDorSDK", "WoStore init -> " + Arrays.toString(args));
		return null;
	}
}
