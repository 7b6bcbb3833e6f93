/*
 * Turns the unicom listener's calls, made through a dynamic proxy, into host answers.
 */
package com.telrodor.sdk.store.wostore;

import com.telrodor.sdk.core.SingleInner;
import com.telrodor.sdk.open.SGCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The unicom SDK's pay answer (paycode, status, msg): status 1 gives 1, any other gives 2.
 */
public class WoStoreListener implements InvocationHandler {
	private final SGCallback sgCallback;

	public WoStoreListener(SGCallback sgCallback) {
		this.sgCallback = sgCallback;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		SingleInner si = SingleInner.getInstance();
		// Unboxes the status; only 1 counts as paid.
		int result = (Integer) args[1] == 1 ? 1 : 2;
		// The host gets its own paycode, not args[0]: host paycode 1002 billed as 001 answers "2
		// 1002 unpaid 001".
		sgCallback.sgCallback(result, si.getPaycode(), si.getOrderId(), String.valueOf(args[2]));
		return null;
	}
}
