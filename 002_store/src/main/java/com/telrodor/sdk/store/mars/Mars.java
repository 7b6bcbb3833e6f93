/*
 * Connects the shared Single lifecycle to a payment library that is reached only by reflection on
 * com.mt.util.MtPay and the com.mt.pay classes. appInit preloads the library when a SIM is
 * present. init stores the Activity and callback, initializes the library and switches on the
 * config flags that ChammdBean selects. pay turns a game paycode into a product id from the "Mars"
 * properties and passes the library a proxied callback. init must run before pay and onDestroy,
 * because both read the stored activity.
 */
package com.telrodor.sdk.store.mars;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.telrodor.pluginx.utils.PluginUtils;
import com.telrodor.pluginx.utils.TelrodorUtils;
import com.telrodor.sdk.core.ChammdBean;
import com.telrodor.sdk.core.Logger;
import com.telrodor.sdk.core.Service;
import com.telrodor.sdk.core.SingleInner;
import com.telrodor.sdk.core.extend.Single;
import com.telrodor.sdk.open.SGCallback;
import com.telrodor.sdk.open.SGExitCallback;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Properties;

public class Mars implements Single {
	/**
	 * Created lazily; getInstance has no locking, so callers must stay on one thread.
	 */
	private static Mars mars;
	private Activity activity;
	private SGCallback sgCallback;

	public static Mars getInstance() {
		if (mars == null) {
			mars = new Mars();
		}
		return mars;
	}

	private Mars() {

	}

	@Override
	public void appAttachBase(Application application) {

	}

	@Override
	public void appInit(Application application) {
		// The cast unboxes the reflective result, so a null return throws NullPointerException
		// here, and this method does not catch it.
		boolean hasSim = (Boolean) PluginUtils.invokeStaticMethod(application.getClassLoader(), "com.mt.phone.SimInfo", "hasSim",
				new Class[] { Context.class }, new Object[] { application });
		// Without a SIM, preload is skipped and the library is first touched by init.
		if (hasSim)
			PluginUtils.invokeStaticMethod(application.getClassLoader(), "com.mt.util.MtPay", "preload",
					new Class[] { Context.class }, new Object[] { application });
		Logger.d("TelroDorSDK", "Mars.appInit() -> Finish.");
	}

	@Override
	public void init(final Activity context, SGCallback sgCallback) {
		// pay and onDestroy take both the Activity and its class loader from here, so either one
		// throws NullPointerException if init never ran.
		this.activity = context;
		this.sgCallback = sgCallback;

		// 计费初始化
		PluginUtils.invokeStaticMethod(context.getClassLoader(), "com.mt.util.MtPay", "init",
				new Class[] { Activity.class }, new Object[] { context });

		// Each enabled flag sets one PayConfig boolean to true; flags left off keep the library's
		// own value.
		try {
			// 设置参数
			if (ChammdBean.getInitMM()) {
				setField("com.mt.pay.PayConfig", "mmOn");
			}
			if (ChammdBean.getInitCmgame()) {
				setField("com.mt.pay.PayConfig", "gdOn");
			}
			if (ChammdBean.getInitWoStore()) {
				setField("com.mt.pay.PayConfig", "ltOn");
			}
			if (ChammdBean.getInitEgame()) {
				setField("com.mt.pay.PayConfig", "dxOn");
			}

			// lastPayTime is read only for the debug log below.
			Class<?> payLauncherClazz = Class.forName("com.mt.pay.PayLauncher");
			Field field = payLauncherClazz.getDeclaredField("lastPayTime");
			field.setAccessible(true);
			Logger.d("TelroDorSDK", "Mars.init() -> com.mt.pay.PayLauncher.lastPayTime：" + field.get(null));
			
			Logger.d("TelroDorSDK", "Mars.init() -> Finish.");
		} catch (Exception e) {
			Logger.e("TelroDorSDK", "Mars.init() -> Error.");
			TelrodorUtils.printExceptionLog(e);
		}
	}
	
	/**
	 * Works only on static fields, where the target argument is ignored; an instance field would
	 * reject the Class object and throw.
	 */
	private void setField(String clazzName, String fieldName) throws Exception {
		Class<?> cls = Class.forName(clazzName);
		Field field = cls.getDeclaredField(fieldName);
		field.setAccessible(true);
		field.set(cls, true);
	}

	@Override
	public void pay(String paycode) {
		Properties properties = Service.getProperties(activity, "Mars");

		// For example, paycode "001" reads key "001_productId"; a missing key gives "", and the
		// request goes to SingleInner.noGetPaycodeIteratePay without reaching the library.
		final String realcode = properties.getProperty(paycode + "_productId", "");
		if ("".equals(realcode)) {
			SingleInner si = SingleInner.getInstance();
			si.noGetPaycodeIteratePay(paycode);
			
			return;
		}

		SingleInner.getInstance().setRealCode(realcode);

		try {
			Class<?> payCallBackClazz = Class.forName("com.mt.pay.PayCallBack");
			// Calls the library makes on the proxy are forwarded to MarsCallback, which holds the
			// callback given to init.
			InvocationHandler payCallBackHandler = new MarsCallback(sgCallback);
			Object payCallBack = Proxy.newProxyInstance(activity.getClassLoader(), new Class[] { payCallBackClazz }, payCallBackHandler);
			PluginUtils.invokeStaticMethod(activity.getClassLoader(), "com.mt.util.MtPay", "pay",
					new Class[] { Activity.class, String.class, payCallBackClazz },
					new Object[] { activity, realcode, payCallBack });
			
			Logger.d("TelroDorSDK", "Mars.pay() -> Finish.");
		} catch (ClassNotFoundException e) {
			Logger.e("TelroDorSDK", "Mars.pay() -> Error.");
			TelrodorUtils.printExceptionLog(e);
		}
	}

	@Override
	public void onDestroy() {
		PluginUtils.invokeStaticMethod(activity.getClassLoader(), "com.mt.util.MtPay", "exit",
				new Class[] { Activity.class }, new Object[] { activity });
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
	public void onStart() {}

	@Override
	public void onRestart() {}

	@Override
	public void onResume() {}

	@Override
	public void onPause() {}

	@Override
	public void onStop() {}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	@Override
	public void onNewIntent(Intent intent) {}

}
