/*
 * One channel's billing steps: preload, then init, then pay with a callback, then release to undo
 * init.
 */
package com.mt.pay;

import android.app.Activity;
import android.content.Context;

/** One channel's carrier billing SDK. */
public interface PayHandler
{
  void init(Activity act);

  boolean isInitialized();

  void pay(Activity act, PayInfo payInfo, PayCallBack callBack);

  void preload(Context ctx);

  void release(Activity act);
}
