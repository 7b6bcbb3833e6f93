/*
 * Dismisses the shared PayStartTask dialog only while it still shows and was opened for this same
 * key, so a dialog opened later for another key is left alone.
 */
package com.mt.pay;

import android.app.Activity;

/** Closes the channel dialog that PayStartTask showed for the key, if it still shows. */
class PayDismissTask implements Runnable
{
  private final String key;

  PayDismissTask(Activity act, String key)
  {
    this.key = key;
  }

  public void run()
  {
    if (PayStartTask.dialog != null && PayStartTask.dialog.isShowing() && key.equals(PayStartTask.dialogKey))
      PayStartTask.dialog.dismiss();
  }
}
