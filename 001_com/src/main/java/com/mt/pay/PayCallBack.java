/*
 * Receives the single outcome of one pay: either the paid code or a failure message.
 */
package com.mt.pay;

public interface PayCallBack
{
  void onSuccess(String code);

  void onFail(String msg);
}
