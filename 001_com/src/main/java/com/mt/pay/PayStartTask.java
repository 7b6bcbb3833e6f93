/*
 * Shows a channel chooser and records the dialog and its key in statics that PayDismissTask
 * checks. A pick hands the key and the chosen code to PayLauncher.payDirect with the same
 * callback. Cancelling reports a failure instead. Each run overwrites the statics, so only the
 * latest dialog can be dismissed by key.
 */
package com.mt.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The "$choice" route: a plain dialog lists the enabled channels, and the pick goes to
 * PayLauncher.payDirect. Cancelling fails the pay.
 */
class PayStartTask implements Runnable
{
  static AlertDialog dialog;
  static String dialogKey;
  private final Activity act;
  private final String key;
  private final PayCallBack callBack;

  PayStartTask(Activity act, String key, PayCallBack callBack)
  {
    this.act = act;
    this.key = key;
    this.callBack = callBack;
  }

  public void run()
  {
    // The items come straight from enabled_channels, so run-time switches such as gdOn add no
    // entries to this list.
    final String[] codes = PayConfig.getEnabledCodes();
    dialogKey = key;
    dialog = new AlertDialog.Builder(act).setTitle("选择支付方式")
      .setItems(codes, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface d, int which)
        {
          PayLauncher.payDirect(act, key, codes[which], callBack);
        }
      })
      .setOnCancelListener(new DialogInterface.OnCancelListener()
      {
        public void onCancel(DialogInterface d)
        {
          if (callBack != null)
            callBack.onFail("用户取消支付");
        }
      })
      .show();
  }
}
