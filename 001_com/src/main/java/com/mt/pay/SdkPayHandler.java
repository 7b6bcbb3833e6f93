/*
 * Gives the channel handlers a shared initialized flag, which release clears, and one static
 * answer that ends a pay and reports it on the callback.
 */
package com.mt.pay;

import android.app.Activity;

/** What the channel handlers share: the init state and the SDK's answer on the PayCallBack. */
abstract class SdkPayHandler implements PayHandler
{
  protected boolean initialized;

  public boolean isInitialized()
  {
    return initialized;
  }

  public void release(Activity act)
  {
    initialized = false;
  }

  /** The SDK has answered: the pay is over, paid or not. */
  static void answer(PayCallBack callBack, String code, boolean paid, int status, Object detail)
  {
    // Lowered before the null check, so a pay with no callback still frees the way for the next
    // pay.
    PayConfig.isPaying = false;
    if (callBack == null)
      return;
    if (paid)
      callBack.onSuccess(code);
    else
      callBack.onFail("支付失败: " + status + ", " + detail);
  }
}
