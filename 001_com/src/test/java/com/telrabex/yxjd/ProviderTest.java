/*
 * Drives the Provider plug-in the way its host would: meta-data flags chosen per test, init with
 * the application context, then the current activity. Each answer is stored as one string; the buy
 * results are checked in order, and toasts only after the main looper is idled.
 */
package com.telrabex.yxjd;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.kBOUUZcPUSd.api.PaymentCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest
{
	private Activity activity;
	private final List<String> answers = new ArrayList<String>();
	private final PaymentCallback callback = new PaymentCallback()
	{
		public void onBuyProductOK(String key)
		{
			answers.add("ok " + key);
		}

		public void onBuyProductFailed(String key, int status, String reason)
		{
			answers.add("failed " + key + " " + status + " " + reason);
		}

		public void onProductOrderOK(String key)
		{
		}

		public void onProductOrderFail(String key, int status, String reason)
		{
		}
	};

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The stub's paid flag is static, so each test starts unpaid.
		GameInterface.setPaid(false);
	}

	/** The Payment host loads the plug-in with the meta-data the game sets, then gives it the activity. */
	private Provider provider(boolean directPay, boolean exitConfirm)
	{
		Bundle meta = new Bundle();
		// SDK_CMGAME switches to direct mode and CMGAME_EXIT turns on the exit confirmation, as
		// the tests below show.
		meta.putBoolean("SDK_CMGAME", directPay);
		meta.putBoolean("CMGAME_EXIT", exitConfirm);
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
		Provider provider = new Provider();
		// init gets only the application context; the activity is handed over separately.
		provider.init(activity.getApplicationContext());
		provider.setCurrentActivity(activity);
		return provider;
	}

	@Test
	public void buyBillsTheConfiguredPaycodeAndToastsTheAnswer()
	{
		// Two unpaid buys: the expected reasons show coin billed as 30000801 and other billed
		// under its own name, and the latest toast reports the failure.
		Provider provider = provider(false, true);
		provider.buy("coin", null, "sn1", callback);
		provider.buy("other", "0", "sn2", callback);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		GameInterface.setPaid(true);
		// After setPaid(true), gem succeeds and the toast switches to success.
		provider.buy("gem", null, "sn3", callback);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("failed coin 2 unpaid 30000801", "failed other 2 unpaid other", "ok gem"), answers);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void directModeBuysThroughThePaymentHost()
	{
		GameInterface.setPaid(true);
		// In direct mode the buy fails with status 2 and "unpaid" even though the stub is paid,
		// and it answers without the looper being idled.
		provider(true, true).buy("coin", null, "sn1", callback);
		assertEquals(asList("failed coin 2 unpaid"), answers);
	}

	@Test
	public void exitAsksFirstWhenConfirmIsOn()
	{
		Provider provider = provider(false, true);
		provider.exitGame(activity);
		// The negative button keeps the activity running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		provider.exitGame(activity);
		// The positive button finishes the activity once the looper runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitFinishesAtOnceWhenConfirmIsOff()
	{
		// With confirmation off, the activity finishes at once, with no dialog and no looper idle.
		provider(false, false).exitGame(activity);
		assertTrue(activity.isFinishing());
	}
}
