/*
 * Connects the "gd" channel to the cmgame SDK. init marks the handler ready only after
 * initializeApp returns. pay raises PayConfig.isPaying before doBilling, and SdkPayHandler.answer
 * lowers it when the SDK calls back.
 */
package com.mt.pay;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

/** The "gd" channel on the cmgame billing SDK. */
class CmgamePayHandler extends SdkPayHandler
{
  public void init(Activity act)
  {
    GameInterface.initializeApp(act);
    initialized = true;
  }

  public void pay(Activity act, PayInfo payInfo, final PayCallBack callBack)
  {
    final String code = payInfo.code;
    PayConfig.isPaying = true;
    GameInterface.doBilling(act, true, true, code, payInfo.cpParam, new GameInterface.IPayCallback()
    {
      public void onResult(int status, String s, Object obj)
      {
        // Only status 1 counts as paid; any other status goes to onFail together with the SDK's
        // detail object.
        answer(callBack, code, status == 1, status, obj);
      }
    });
  }

  /** The SDK needs only its native lib before init, and PayLauncher loads that. */
  public void preload(Context ctx)
  {
  }
}
