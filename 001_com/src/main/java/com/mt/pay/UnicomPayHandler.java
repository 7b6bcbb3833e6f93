/*
 * Connects the "lt" channel to the unicom SDK's Utils singleton, raising isPaying before pay and
 * leaving SdkPayHandler.answer to clear it.
 */
package com.mt.pay;

import android.app.Activity;
import android.content.Context;

import com.unicom.dcLoader.Utils;

/** The "lt" channel on the unicom billing SDK. */
class UnicomPayHandler extends SdkPayHandler
{
  public void init(Activity act)
  {
    Utils.getInstances().init(act);
    initialized = true;
  }

  public void pay(Activity act, PayInfo payInfo, final PayCallBack callBack)
  {
    final String code = payInfo.code;
    PayConfig.isPaying = true;
    Utils.getInstances().pay(act, code, new Utils.UnipayPayResultListener()
    {
      public void onResult(String paycode, int status, String msg)
      {
        // Counts as paid only when the status equals Utils.SUCCESS.
        answer(callBack, code, status == Utils.SUCCESS, status, msg);
      }
    });
  }

  public void preload(Context ctx)
  {
    // Preloading inits the SDK with a Context but leaves initialized false; only init with an
    // Activity marks the handler ready.
    Utils.getInstances().init(ctx);
  }
}
