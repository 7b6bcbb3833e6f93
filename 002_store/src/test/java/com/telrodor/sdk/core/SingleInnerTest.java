/*
 * Tests the core on Robolectric and reruns the host's start sequence in setUp. The singleton, the
 * paid flags, mt's lastPayTime and SGSP's isPay all outlive a test, so setUp resets the last three
 * by hand. Answers are kept as "result paycode msg" strings in arrival order.
 */
package com.telrodor.sdk.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.mt.pay.PayChannel;
import com.mt.pay.PayConfig;
import com.mt.pay.PayHandlerFactory;
import com.mt.pay.PayLauncher;
import com.telrodor.sdk.open.SGCallback;
import com.telrodor.sdk.store.sgsp.SGSP;
import com.unicom.dcLoader.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SingleInnerTest {
	private final SingleInner core = SingleInner.getInstance();
	private final List<String> answers = new ArrayList<String>();
	private Activity activity;
	private String orderId;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		core.appAttachBase(app);
		core.appInit(app);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		core.init(activity, new SGCallback() {
			@Override
			public void sgCallback(int result, String paycode, String orderId, String msg) {
				answers.add(result + " " + paycode + " " + msg);
				SingleInnerTest.this.orderId = orderId;
			}
		});
		// Zeroing lastPayTime keeps mt from refusing a pay as too soon; setting isPay true leaves
		// SGSP free.
		GameInterface.setPaid(false);
		Utils.setPaid(false);
		set(PayLauncher.class, null, "lastPayTime", 0L);
		set(SGSP.class, SGSP.getInstance(), "isPay", true);
	}

	/**
	 * Sets a declared field, even a private one; pass null as target for a static field.
	 */
	private static void set(Class<?> cls, Object target, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	private static Object get(Object target, String name) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/** What the stores logged, none of it an error. */
	private static String logged() {
		StringBuilder logs = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TelroDorSDK")) {
			// An error entry, such as Service failing to read TelrodorSDK.properties, fails the
			// calling test with that message.
			assertTrue(item.msg, item.type != Log.ERROR);
			logs.append(item.msg).append('\n');
		}
		return logs.toString();
	}

	@Test
	public void appStartSetsUpTheStoresWithoutError() {
		String logs = logged();
		// The WoStore line is the unicom init answer: null paycode, status 1, message "init".
		assertTrue(logs.contains("Mars.appInit() -> Finish.") && logs.contains("WoStore init -> [null, 1, init]"));
	}

	@Test
	public void initStartsMtBillingAndSwitchesTheConfiguredChannels() {
		assertTrue(logged().contains("Mars.init() -> Finish."));
		assertTrue(PayHandlerFactory.getHandler(new PayChannel("gd")).isInitialized());
		assertTrue(PayConfig.gdOn && PayConfig.ltOn);
		assertFalse(PayConfig.mmOn || PayConfig.dxOn);
	}

	@Test
	public void payGoesToTheFirstStoreWithThePaycode() throws Exception {
		// cmgame answers unpaid, so Mars fails 1001 with the text "unpaid 30000801", the code that
		// cmgame billed.
		core.pay("1001");
		set(PayLauncher.class, null, "lastPayTime", 0L);
		// lastPayTime was just zeroed again and cmgame now pays, so the second 1001 answers 1.
		GameInterface.setPaid(true);
		core.pay("1001");
		// Mars lacks 1002, so WoStore bills it as 001; the host still sees 1002.
		core.pay("1002");
		Utils.setPaid(true);
		core.pay("1002");
		core.pay("1003");
		// Waits up to 50 × 20 ms = 1 s for SGSP's SDK thread to set isPay true.
		for (int i = 0; i < 50 && !(Boolean) get(SGSP.getInstance(), "isPay"); i++) {
			Thread.sleep(20);
		}
		assertEquals(asList("2 1001 支付失败: 2, unpaid 30000801", "1 1001 支付成功", "2 1002 unpaid 001", "1 1002 paid 001",
				"1 1003 支付成功"), answers);
		assertTrue("the sgsp SDK answered", (Boolean) get(SGSP.getInstance(), "isPay"));
		assertEquals(core.getOrderId(), orderId);
	}

	@Test
	public void aPaycodeNoStoreHasFailsPastTheLastStoreAndSgspRefusesWhileLockedOrOffline() throws Exception {
		// No store holds 1004, so it ends past SGSP with result 2; the 1003 right after is refused
		// while SGSP is still locked.
		core.pay("1004");
		core.pay("1003");
		set(SGSP.class, SGSP.getInstance(), "isPay", true);
		// With SGSP unlocked but the device offline, the third pay is refused because of the
		// network.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		core.pay("1003");
		assertEquals(asList("1 1004 支付成功", "2 1004 没有可用的计费点", "2 1003 有支付未完成", "2 1003 网络异常"), answers);
	}

	@Test
	public void destroyReleasesMtBilling() {
		core.onDestroy();
		assertFalse(PayHandlerFactory.getHandler(new PayChannel("gd")).isInitialized());
	}
}
