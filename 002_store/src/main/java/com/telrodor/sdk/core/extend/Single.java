/*
 * Is the contract SingleInner uses to drive every store alike: the two app-start steps, init with
 * the host's SGCallback, one pay per paycode, and the host activity's lifecycle, result and intent
 * events passed on.
 */
package com.telrodor.sdk.core.extend;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.telrodor.sdk.open.SGCallback;
import com.telrodor.sdk.open.SGExitCallback;

/**
 * A store plug-in that the core runs.
 */
public interface Single {
	void appAttachBase(Application application);

	void appInit(Application application);

	void init(Activity activity, SGCallback sgCallback);

	void pay(String paycode);

	boolean showMoreGame();

	boolean showExit(SGExitCallback sgExitCallback);

	void onStart();

	void onRestart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);
}
