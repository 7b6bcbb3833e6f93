/*
 * Filled by PayConfig.getPayInfo and then read by a handler's pay.
 */
package com.mt.pay;

/** A pay point: the channel's billing code and the cp parameter sent with it. */
public class PayInfo
{
  public String code;
  public String cpParam;
}
