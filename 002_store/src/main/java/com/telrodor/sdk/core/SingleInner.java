/*
 * One singleton holds the pay in progress. pay overwrites paycode, orderId and realCode and
 * restarts at the first store, and the store callbacks read getPaycode and getOrderId when they
 * answer, so an answer names whichever pay started last. Lifecycle calls reach every store in
 * array order. init must come before pay, because it keeps the SGCallback and loads ChammdBean.
 */
package com.telrodor.sdk.core;

import android.app.Activity;
import android.app.Application;

import com.telrodor.sdk.core.extend.Single;
import com.telrodor.sdk.open.SGCallback;
import com.telrodor.sdk.store.mars.Mars;
import com.telrodor.sdk.store.sgsp.SGSP;
import com.telrodor.sdk.store.wostore.WoStore;

import java.util.UUID;

/**
 * The core that the host app calls: it forwards the app's steps to each store and runs a pay
 * through the stores in order until one has the paycode.
 */
public class SingleInner {
	private static SingleInner singleInner;
	/**
	 * The array order is the search order of a pay: a paycode goes to Mars first, then WoStore,
	 * then SGSP.
	 */
	private final Single[] stores = { Mars.getInstance(), WoStore.getInstance(), SGSP.getInstance() };
	private SGCallback sgCallback;
	private int storeIndex;
	private String paycode;
	private String orderId;
	private String realCode;

	public static synchronized SingleInner getInstance() {
		if (singleInner == null) {
			singleInner = new SingleInner();
		}
		return singleInner;
	}

	private SingleInner() {}

	public void appAttachBase(Application application) {
		for (Single store : stores) {
			store.appAttachBase(application);
		}
	}

	public void appInit(Application application) {
		for (Single store : stores) {
			store.appInit(application);
		}
	}

	public void init(Activity activity, SGCallback sgCallback) {
		this.sgCallback = sgCallback;
		ChammdBean.load(activity);
		for (Single store : stores) {
			store.init(activity, sgCallback);
		}
	}

	public void pay(String paycode) {
		this.paycode = paycode;
		// A UUID's 36 characters minus its four dashes leave a 32-character hex order id, new for
		// every pay.
		orderId = UUID.randomUUID().toString().replace("-", "");
		realCode = null;
		storeIndex = 0;
		stores[storeIndex].pay(paycode);
	}

	/**
	 * The current store has no such paycode: the next one tries, and past the last the pay fails.
	 */
	public void noGetPaycodeIteratePay(String paycode) {
		// With three stores, a paycode none holds takes storeIndex 0, 1, 2; the third miss makes
		// it 3 and fails the pay with this pay's orderId.
		storeIndex++;
		if (storeIndex < stores.length) {
			stores[storeIndex].pay(paycode);
		} else {
			sgCallback.sgCallback(2, paycode, orderId, "没有可用的计费点");
		}
	}

	public void setRealCode(String realCode) {
		this.realCode = realCode;
		Logger.d("TelroDorSDK", "SingleInner.setRealCode() -> " + paycode + " : " + realCode);
	}

	public String getPaycode() {
		return paycode;
	}

	public String getOrderId() {
		return orderId;
	}

	public void onDestroy() {
		for (Single store : stores) {
			store.onDestroy();
		}
	}
}
