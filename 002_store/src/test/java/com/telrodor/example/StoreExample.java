/*
 * Nothing is asserted: the run only prints each pay and each SGCallback answer, so its output must
 * be read by eye against the store each paycode belongs to.
 */
package com.telrodor.example;

import android.app.Activity;
import android.app.Application;

import com.telrodor.sdk.core.SingleInner;
import com.telrodor.sdk.open.SGCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the host app on Robolectric: the telrodor core from app start to destroy, with a pay for a
 * paycode of each store (Mars 1001, WoStore 1002, SGSP 1003) and one that no store has. Prints what
 * the SGCallback gets.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreExample {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SingleInner core = SingleInner.getInstance();
		core.appAttachBase(app);
		core.appInit(app);
		// setup() takes the activity through create, start and resume, so init gets a running one.
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		core.init(act, new SGCallback() {
			@Override
			public void sgCallback(int result, String paycode, String orderId, String msg) {
				System.out.println("sgCallback: " + result + ", paycode " + paycode + ", order " + orderId + ", " + msg);
			}
		});
		// The mt SDK refuses a pay within a second of loading.
		Thread.sleep(1100);
		for (String paycode : new String[] { "1001", "1002", "1003", "1004" }) {
			System.out.println("pay " + paycode);
			// Each pay makes a fresh order id, which the printed answer carries.
			core.pay(paycode);
			// SGSP's SDK answers on its own thread.
			Thread.sleep(200);
		}
		// Passes destroy to every store; SingleInnerTest checks that this releases mt billing.
		core.onDestroy();
	}
}
