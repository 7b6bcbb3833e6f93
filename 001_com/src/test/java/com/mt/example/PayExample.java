/*
 * Runs the whole flow and prints the results instead of asserting them. It preloads and inits mt
 * pay, pays once with the stub billing unpaid and once after setting it paid, then exits. Sleeps
 * keep each pay past the one-second gap. Next it buys through the Provider plug-in, idling the
 * main looper so posted work completes. Last it writes one custom stats event to JSON.
 */
package com.mt.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.kBOUUZcPUSd.api.PaymentCallback;
import com.mt.pay.PayCallBack;
import com.mt.util.MtPay;
import com.telrabex.yxjd.Provider;
import com.tencent.wxop.stat.a.a;
import com.tencent.wxop.stat.f;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the host game on Robolectric: the mt pay SDK from init to exit, the Provider plug-in as the
 * Payment host calls it, and one custom stats event. Prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample
{
	@Test
	public void run() throws Exception
	{
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		PayCallBack printer = new PayCallBack()
		{
			public void onSuccess(String code)
			{
				System.out.println("MtPay.pay: paid " + code);
			}

			public void onFail(String msg)
			{
				System.out.println("MtPay.pay: failed, " + msg);
			}
		};
		MtPay.preload(act.getApplication());
		System.out.println("MtPay.getOperator: " + MtPay.getOperator(act));
		MtPay.init(act);
		// Waits out the one-second gap before the first pay.
		aSecondPasses();
		MtPay.pay(act, "coin", printer);
		// Without this wait the second pay would be refused as too frequent instead of reaching
		// the SDK.
		aSecondPasses();
		// Switches the shared cmgame stub to paid, so the next pay prints a success for its code.
		GameInterface.setPaid(true);
		MtPay.pay(act, "coin", printer);
		MtPay.exit(act);
		// The stub's flag is static, so it is put back to unpaid before the Provider buy below.
		GameInterface.setPaid(false);

		Provider provider = new Provider();
		provider.init(act);
		provider.buy("gem", null, "sn-1", new PaymentCallback()
		{
			public void onBuyProductOK(String key)
			{
				System.out.println("Provider.buy: paid " + key);
			}

			public void onBuyProductFailed(String key, int status, String reason)
			{
				System.out.println("Provider.buy: failed " + key + ", status " + status + ", " + reason);
			}

			public void onProductOrderOK(String key)
			{
			}

			public void onProductOrderFail(String key, int status, String reason)
			{
			}
		});
		// Runs the work queued on the main looper so the buy's posted answer and toast complete
		// before the stats event.
		shadowOf(Looper.getMainLooper()).idle();

		a event = new a(act, 1, "level_up", new f());
		// Sets the key-values that the event writes under "kv", merged with any Properties stored
		// for its id.
		event.ab().bm = new JSONObject().put("level", 3);
		JSONObject json = new JSONObject();
		event.b(json);
		System.out.println("custom event " + event.ac() + ": " + json);
	}

	/** PayLauncher refuses a pay within a second of the last one. */
	private static void aSecondPasses() throws InterruptedException
	{
		// 1100 ms instead of 1000 leaves a margin over the one-second limit.
		Thread.sleep(1100);
	}
}
