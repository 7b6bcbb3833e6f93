/*
 * Connects the shared Single lifecycle to a payment library under com.unicom, reached by
 * reflection. appAttachBase must run before appInit, because appInit injects the stored
 * Application into the library's Utils singleton and then runs a fixed series of setup calls with
 * it. init stores the Activity that pay later uses as its context. pay turns a paycode into a
 * product id from the "WoStore" properties and calls Utils.pay with a proxy that forwards results
 * to WoStoreListener.
 */
package com.telrodor.sdk.store.wostore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.telrodor.pluginx.utils.PluginUtils;
import com.telrodor.pluginx.utils.TelrodorUtils;
import com.telrodor.sdk.core.Logger;
import com.telrodor.sdk.core.Service;
import com.telrodor.sdk.core.SingleInner;
import com.telrodor.sdk.core.extend.Single;
import com.telrodor.sdk.open.SGCallback;
import com.telrodor.sdk.open.SGExitCallback;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Properties;

public class WoStore implements Single {
	private static WoStore woStore;
	
	/**
	 * Set by appAttachBase; appInit uses this field rather than its own parameter, so it is null
	 * there if appAttachBase did not run first.
	 */
	private Application application;
	/**
	 * Activity from init; pay uses it for properties, the class loader and the pay call itself.
	 */
	private Context context;
	private SGCallback sgCallback;
	
	public static WoStore getInstance() {
		if (woStore == null) {
			woStore = new WoStore();
		}
		return woStore;
	}
	
	private WoStore() {}
	
	@Override
	public void init(final Activity context, SGCallback sgCallback) {
		this.context = context;
		this.sgCallback = sgCallback;
	}
	
	@Override
	public void appAttachBase(Application application) {
		this.application = application;
	}

	@Override
	public void appInit(Application context) {
		try {
			Class<?> utilsClazz = Class.forName("com.unicom.dcLoader.Utils");
			// Static getInstances returns the singleton whose private fields are written below.
			Object utils = utilsClazz.getMethod("getInstances").invoke(null);
			
			// Writing mContext directly gives the library a context before its own init is called
			// at the end of this method.
			Field mContextField = utilsClazz.getDeclaredField("mContext");
			mContextField.setAccessible(true);
			mContextField.set(utils, application);
			
			/*
			 * 设置初始化回调接口(UnipayPayResultListener 接口中实现了初始化的回调)
			 */
			Class<?> unipayPayResultListenerClazz = Class.forName("com.unicom.dcLoader.Utils$UnipayPayResultListener");
			// Calls made on this proxy go to WoStoreUnipayPayResultListener, a handler separate
			// from the per-payment WoStoreListener in pay.
			InvocationHandler wostoreUnipayPayResultListenerHandler = new WoStoreUnipayPayResultListener();
			Object woStoreUnipayPayResultListener = Proxy.newProxyInstance(application.getClassLoader(), new Class[] { unipayPayResultListenerClazz }, wostoreUnipayPayResultListenerHandler);
			
			Field mInitListenerField = utilsClazz.getDeclaredField("mInitListener");
			mInitListenerField.setAccessible(true);
			// Stored as mInitListener, so this proxy receives the initialization result.
			mInitListenerField.set(utils, woStoreUnipayPayResultListener);
			
			// 用 Application 初始化工具类单例
			Class<?> toolsEClazz = Class.forName("com.unicom.xiaowo.tools.e");
			// The static a() returns an instance, which is then given the Application through
			// a(Context).
			Object toolsEInstance = toolsEClazz.getMethod("a").invoke(null);
			toolsEClazz.getMethod("a", Context.class).invoke(toolsEInstance, application);
			
			Method loadChinamobileSoMethod = utilsClazz.getDeclaredMethod("loadChinamobileSo", Context.class);
			loadChinamobileSoMethod.setAccessible(true);
			// A private method, made accessible and invoked on the singleton with the Application.
			loadChinamobileSoMethod.invoke(utils, application);

			// 调用工具类的静态方法
			Class<?> toolsJClazz = Class.forName("com.unicom.xiaowo.tools.j");
			// Static no-argument method; its return value is ignored.
			toolsJClazz.getMethod("A").invoke(null);

			/*
			 * 初始化配置，重要
			 */
			Method initMethod = utilsClazz.getDeclaredMethod("init", Context.class);
			// init runs last, after the context, listener and tools are in place, and this order
			// must be kept.
			initMethod.setAccessible(true);
			initMethod.invoke(utils, application);
			
			Logger.d("TelroDorSDK", "WoStore.appInit() -> Finish.");
		} catch (Exception e) {
			Logger.e("TelroDorSDK", "WoStore.appInit() -> Error.");
			TelrodorUtils.printExceptionLog(e);
		}
	}

	@Override
	public void pay(final String paycode) {
		try {
			Properties properties = Service.getProperties(context, "WoStore");

			// As in the other stores, a missing "<paycode>_productId" key gives "" and hands the
			// request to noGetPaycodeIteratePay.
			final String realcode = properties.getProperty(paycode + "_productId", "");
			if ("".equals(realcode)) {
				SingleInner si = SingleInner.getInstance();
				si.noGetPaycodeIteratePay(paycode);
			} else {
				SingleInner.getInstance().setRealCode(realcode);

				// A new listener is made for each payment and is bound to the callback stored by
				// init.
				InvocationHandler unipayPayResultListenerHandler = new WoStoreListener(sgCallback);
				Class<?> unipayPayResultListenerClazz = Class.forName("com.unicom.dcLoader.Utils$UnipayPayResultListener");
				Object unipayPayResultListener = Proxy.newProxyInstance(context.getClassLoader(),
						new Class[] { unipayPayResultListenerClazz }, unipayPayResultListenerHandler);
				// Null type and argument arrays invoke the no-argument getInstances.
				Object instance = PluginUtils.invokeStaticMethod(context.getClassLoader(), "com.unicom.dcLoader.Utils", "getInstances",
						null, null);
				PluginUtils.invokeMethod(context.getClassLoader(), "com.unicom.dcLoader.Utils", "pay", instance,
						new Class[] { Context.class, String.class, unipayPayResultListenerClazz },
						new Object[] { context, realcode, unipayPayResultListener });
				
				Logger.d("TelroDorSDK", "WoStore.pay() -> Finish.");
			}
		} catch (ClassNotFoundException e) {
			// Only a missing class is caught; other exceptions propagate to the caller.
			Logger.e("TelroDorSDK", "WoStore.pay() -> Error.");
			TelrodorUtils.printExceptionLog(e);
		} 
	}

	@Override
	public boolean showExit(SGExitCallback sgExitCallback) {
		return false;
	}

	@Override
	public boolean showMoreGame() {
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
	public void onDestroy() {}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	@Override
	public void onNewIntent(Intent intent) {}

}
