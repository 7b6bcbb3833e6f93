/*
 * Dispatches on the proxied method's name, so only onSuccess and onFail reach the host.
 */
package com.telrodor.sdk.store.mars;

import com.telrodor.sdk.core.SingleInner;
import com.telrodor.sdk.open.SGCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The mt SDK's PayCallBack for Mars: onSuccess gives 1, onFail gives 2, for the pay in progress.
 */
public class MarsCallback implements InvocationHandler {
	private final SGCallback sgCallback;

	public MarsCallback(SGCallback sgCallback) {
		this.sgCallback = sgCallback;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		SingleInner si = SingleInner.getInstance();
		if ("onSuccess".equals(method.getName())) {
			sgCallback.sgCallback(1, si.getPaycode(), si.getOrderId(), "支付成功");
		} else if ("onFail".equals(method.getName())) {
			// args[0] is sent as the message; a null reason becomes the text "null".
			sgCallback.sgCallback(2, si.getPaycode(), si.getOrderId(), String.valueOf(args[0]));
		}
		// Any other method name is ignored, with no answer to the host.
		return null;
	}
}
