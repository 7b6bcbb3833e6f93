/*
 * Connects the shared Single lifecycle to a payment library under cn.ranfow.sgsplib, reached by
 * reflection. init fetches the library's Pay instance and keeps it together with the Activity and
 * callback. pay first throttles requests through payHandler and then checks the network. It
 * reports code 1 with an order id to the game, looks up the price in the "SGSP" properties and
 * calls Pay.doPay on a new thread with a proxied callback. isPay and lastClickTime are the
 * throttle state that pay and payHandler share.
 */
package com.telrodor.sdk.store.sgsp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.telrodor.pluginx.utils.ContextUtils;
import com.telrodor.pluginx.utils.PluginUtils;
import com.telrodor.pluginx.utils.TelrodorUtils;
import com.telrodor.sdk.core.ChammdBean;
import com.telrodor.sdk.core.Logger;
import com.telrodor.sdk.core.Service;
import com.telrodor.sdk.core.SingleInner;
import com.telrodor.sdk.core.Utils;
import com.telrodor.sdk.core.extend.Single;
import com.telrodor.sdk.open.SGCallback;
import com.telrodor.sdk.open.SGExitCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Properties;

public class SGSP implements Single {
	private static SGSP sgsp;
	private SGCallback sgCallback;
	private Activity activity;

	/**
	 * True until the first accepted pay; payHandler clears it and nothing shown here sets it back,
	 * so after that only the two-minute window admits requests.
	 */
	protected boolean isPay = true;
	private long lastClickTime = 0;
	/**
	 * Pay object from getInstance that doPay is invoked on; it stays null until init runs.
	 */
	private Object pay;

	public static SGSP getInstance() {
		if (sgsp == null) {
			sgsp = new SGSP();
		}
		return sgsp;
	}

	private SGSP() {

	}

	@Override
	public void appAttachBase(Application context) {

	}

	@Override
	public void appInit(Application application) {
		
	}

	@Override
	public void init(final Activity context, SGCallback sgCallback) {
		this.activity = context;
		this.sgCallback = sgCallback;

		pay = PluginUtils.invokeStaticMethod(activity.getClassLoader(), "cn.ranfow.sgsplib.core.Pay", "getInstance",
				new Class[] { Activity.class }, new Object[] { context });

		Logger.d("TelroDorSDK", "SGSP.init() -> Finish.");
	}

	@Override
	public void pay(final String paycode) {
		// 调用SDK前，做最后的支付处理
		boolean success = payHandler();
		// 如果有支付未完成
		if (!success) {
			// A rejected request reports code 2 with an empty order id.
			sgCallback.sgCallback(2, paycode, "", "有支付未完成");
		} else {
			// 如果网络异常
			if (!ContextUtils.getNetworkIsAvailable(activity)) {
				sgCallback.sgCallback(2, paycode, "", "网络异常");
			} else {
				// The code-1 report reaches the game before the price lookup and before doPay
				// runs, and nothing withdraws it if a later step fails.
				final String orderId = SingleInner.getInstance().getOrderId();
				sgCallback.sgCallback(1, paycode, orderId, "支付成功");

				try {
					Properties properties = Service.getProperties(activity, "SGSP");
					// The stored bytes are reread as UTF-8, which recovers non-Latin text that was
					// read as ISO-8859-1; a missing appName key throws NullPointerException.
					String appName = new String(properties.getProperty("appName").getBytes("ISO-8859-1"), "UTF-8");
					
					// A missing price defaults to "0" and is handled like an unknown paycode.
					String realPrice = properties.getProperty(paycode + "_productPrice", "0");
					if ("0".equals(realPrice)) {
						SingleInner si = SingleInner.getInstance();
						si.noGetPaycodeIteratePay(paycode);
					} else {
						// The converted value must parse as an int inside the thread, or
						// Integer.parseInt throws there.
						final String price = Utils.changeY2F(realPrice);

						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Class<?> payCallbackClazz = Class.forName("cn.ranfow.sgsplib.core.PayCallback");
									InvocationHandler payCallbackHandler = new SGSPPayCallback(realPrice);
									Object payCallback = Proxy.newProxyInstance(activity.getClassLoader(), new Class[] { payCallbackClazz }, payCallbackHandler);
									// The arguments are appid, channel, price as int, order id, a
									// null, app name, the original paycode (not a product id) and
									// the proxied callback.
									PluginUtils.invokeMethod(activity.getClassLoader(), "cn.ranfow.sgsplib.core.Pay", "doPay",
											pay, new Class[] { String.class, String.class, int.class, String.class,
													String.class, String.class, String.class, payCallbackClazz },
											new Object[] { ChammdBean.getAppid(), ChammdBean.getChannel(),
													Integer.parseInt(price), orderId, null, appName, paycode,
													payCallback });
								} catch (ClassNotFoundException e) {
									// Only ClassNotFoundException is caught; any other failure
									// ends the thread without a report.
									TelrodorUtils.printExceptionLog(e);
								}
							}
						}).start();
					
						Logger.d("TelroDorSDK", "SGSP.pay() -> Finish.");
					}
				} catch (UnsupportedEncodingException e) {
					Logger.e("TelroDorSDK", "SGSP.pay() -> Error.");
					TelrodorUtils.printExceptionLog(e);
				}
			}
		}
	}

	/**
	 * Accepts a request when isPay is still true or more than 120000 ms have passed since the last
	 * accepted one. For example, with an accepted call at t=0, a call at 60000 is rejected and a
	 * call at 120001 is accepted; rejected calls leave lastClickTime unchanged.
	 */
	private boolean payHandler() {
		boolean success = false;
		long curTime = Calendar.getInstance().getTimeInMillis();
		// 如果支付标记为true或上次支付时间超过两分钟，
		if (isPay || (curTime - lastClickTime > 120 * 1000)) {
			success = true;
			isPay = false;
			lastClickTime = curTime;
		}
		return success;
	}

	@Override
	public boolean showMoreGame() {
		return false;
	}

	@Override
	public boolean showExit(SGExitCallback sgExitCallback) {
		return false;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onRestart() {}

	@Override
	public void onResume() {}

	@Override
	public void onPause() {}

	@Override
	public void onStop() {}

	@Override
	public void onDestroy() {}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Intent intent) {}

}
