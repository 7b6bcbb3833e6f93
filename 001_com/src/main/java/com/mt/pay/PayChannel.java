/*
 * Wraps a channel code for the config checks and the handler lookup.
 */
package com.mt.pay;

public class PayChannel
{
  /** The channel's code, such as "gd" or "lt". */
  public final String name;

  public PayChannel(String name)
  {
    this.name = name;
  }
}
