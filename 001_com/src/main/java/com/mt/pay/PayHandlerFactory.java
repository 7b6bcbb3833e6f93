/*
 * Maps channel codes to cached handlers under the class lock, so one instance per code is made
 * even when several threads ask at once.
 */
package com.mt.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * One handler per channel code, kept once made: "gd" on the cmgame SDK, "lt" on the unicom SDK.
 * Other codes have no SDK and get null.
 */
public class PayHandlerFactory
{
  private static final Map<String, PayHandler> handlers = new HashMap<String, PayHandler>();

  public static synchronized PayHandler getHandler(PayChannel channel)
  {
    if (channel == null)
      return null;
    PayHandler ph = handlers.get(channel.name);
    if (ph == null) {
      if ("gd".equals(channel.name))
        ph = new CmgamePayHandler();
      else if ("lt".equals(channel.name))
        ph = new UnicomPayHandler();
      else
        return null;
      handlers.put(channel.name, ph);
    }
    return ph;
  }
}
