/*
 * Reads mtpay.properties from the assets into a Properties table and parses its blackout list into
 * TimeRange objects. The channel, enablement and pay-point lookups then read those two static
 * fields. load builds both in locals and assigns them only at the end, so a blackout entry that
 * fails to parse throws before either field changes, and the previous config stays. Until load
 * runs, every lookup sees an empty table. The public switches are set from outside and widen
 * isChannelEnabled beyond the asset's list.
 */
package com.mt.pay;

import android.content.Context;

import com.mt.util.LogUtil;
import com.mt.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The pay settings, loaded from the asset mtpay.properties: default and selected channel, enabled
 * channels, blackout ranges and the pay points ("channel.key=code,cpParam").
 */
public class PayConfig
{
  static Properties props = new Properties();
  static List<TimeRange> timeRanges = new ArrayList<TimeRange>();
  /** True while a handler waits for its billing SDK. */
  public static boolean isPaying = false;
  /** Run-time switches: a channel switched on here is enabled whatever the asset says. */
  public static boolean mmOn, gdOn, ltOn, dxOn;

  public static void load(Context ctx)
  {
    Properties loaded = new Properties();
    try {
      InputStream in = ctx.getAssets().open("mtpay.properties");
      loaded.load(new InputStreamReader(in, "UTF-8"));
      in.close();
    } catch (IOException e) {
      LogUtil.e("读取支付配置失败: " + e);
    }
    List<TimeRange> ranges = new ArrayList<TimeRange>();
    for (String range : split(loaded.getProperty("blackout"))) {
      // Each entry must read "start-end" in minutes, so "0-60" gives TimeRange(0, 60); a missing
      // "-" or a non-number throws out of load.
      String[] ends = range.split("-");
      ranges.add(new TimeRange(Integer.parseInt(ends[0].trim()), Integer.parseInt(ends[1].trim())));
    }
    props = loaded;
    timeRanges = ranges;
  }

  private static String[] split(String value)
  {
    // Trims, then splits on commas with any spaces around them: " gd , lt " gives ["gd", "lt"];
    // null or "" gives an empty array.
    return StringUtil.isEmpty(value) ? new String[0] : value.trim().split("\\s*,\\s*");
  }

  /** A channel code, or "$choice" to let the user pick one. */
  public static String getDefaultChannel()
  {
    return props.getProperty("default_channel", "").trim();
  }

  /** The one channel to use, or null to use every enabled one. */
  public static PayChannel getSelectedChannel()
  {
    return getChannelByCode(props.getProperty("selected_channel", "").trim());
  }

  public static PayChannel getChannelByCode(String code)
  {
    return StringUtil.isEmpty(code) ? null : new PayChannel(code);
  }

  public static String[] getEnabledCodes()
  {
    return split(props.getProperty("enabled_channels"));
  }

  public static boolean isChannelEnabled(PayChannel channel)
  {
    String code = channel.name;
    // The asset list is checked first; a run-time switch can only add a channel, never remove one
    // the asset enables.
    return Arrays.asList(getEnabledCodes()).contains(code) || ("mm".equals(code) && mmOn)
      || ("gd".equals(code) && gdOn) || ("lt".equals(code) && ltOn) || ("dx".equals(code) && dxOn);
  }

  /** A new PayInfo for the key on that channel, or null when none is configured. */
  public static PayInfo getPayInfo(String key, String lib)
  {
    String value = props.getProperty(lib + "." + key);
    if (value == null)
      return null;
    // The limit of 2 keeps later commas inside cpParam: "30000801,a,b" gives code "30000801" and
    // cpParam "a,b"; ",cp" gives an empty code; a value with no comma gives cpParam "".
    String[] parts = value.split(",", 2);
    PayInfo payInfo = new PayInfo();
    payInfo.code = parts[0].trim();
    payInfo.cpParam = parts.length > 1 ? parts[1].trim() : "";
    return payInfo;
  }

  public static List<TimeRange> getTimeRanges()
  {
    // Returns the live list, so anything a caller adds stays in force until the next load replaces
    // it.
    return timeRanges;
  }
}
