/*
 * Static entry point for payments: it initialises, preloads and releases PayHandler instances from
 * PayHandlerFactory, and starts payments through them. initAll and releaseAll use the channel
 * PayConfig selects, or each code in ALL_CHANNELS when none is selected, and skip channels
 * PayConfig reports disabled; preloadAll routes by carrier instead. pay() gates a request through
 * a one-second rate limit, the PayConfig.isPaying flag and the configured time ranges. It then
 * either posts a PayStartTask to the UI thread or calls doPay, which looks up the PayInfo and
 * calls the handler. Failures reach the caller through onFail, not exceptions.
 */
package com.mt.pay;

import android.app.Activity;
import android.content.Context;

import com.mt.util.LogUtil;
import com.mt.util.MtPay;
import com.mt.util.PayLifecycle;
import com.mt.util.StringUtil;

import java.util.Calendar;
import java.util.List;

public class PayLauncher
{
  private static final String[] CMCC_CHANNELS = {
    "gd", "mm" };
  private static final String[] ALL_CHANNELS = {
    "lt", "mm", "gd", "dx", "mango" };
  /**
   * Time of the last rate-limit pass, in epoch milliseconds. It is seeded at class load, so a
   * pay() within one second of that is refused as too frequent.
   */
  private static long lastPayTime = System.currentTimeMillis();

  /**
   * A missing native library is only printed, so preloading goes on for the channels after it.
   */
  private static void loadNativeLib() { try {
      System.loadLibrary("megjb");
    } catch (UnsatisfiedLinkError e) {
      e.printStackTrace();
    } }

  /**
   * PayLifecycle.onInit runs after the handlers are initialised, on either branch.
   */
  public static void initAll(Activity act) {
    PayChannel channel = PayConfig.getSelectedChannel();
    if (channel != null) {
      initChannel(act, channel);
    } else {
      for (String code : ALL_CHANNELS) {
        channel = new PayChannel(code);

        initChannel(act, channel);
      }
    }

    PayLifecycle.getInstance(act).onInit();
  }

  private static void initChannel(Activity act, PayChannel channel)
  {
    if ((channel != null) && (act != null) && (PayConfig.isChannelEnabled(channel))) {
      PayHandler ph = PayHandlerFactory.getHandler(channel);
      if (ph != null)
        ph.init(act);
    }
  }

  private static void startPayOnUi(Activity act, String userKey, PayCallBack callBack)
  {
    act.runOnUiThread(new PayStartTask(act, userKey, callBack));
  }

  public static void pay(Activity act, String key, String cpParam, PayCallBack callBack)
  {
    // The checks run in this order: the rate limit and in-progress flag, then the time blackout,
    // then channel routing. A null activity skips the dialog, so doPay reports it.
    if (checkPayAllowed(callBack))
      if (isInTimeBlackout()) {
        if (callBack != null)
          callBack.onFail("当前时间段不允许支付!");
      }
      else if ("$choice".equals(PayConfig.getDefaultChannel()) && (act != null))
        startPayOnUi(act, key, callBack);
      else
        doPay(act, key, cpParam, PayConfig.getDefaultChannel(), callBack);
  }

  /**
   * Bad arguments fail first, before any handler lookup. After that the failures are, in order: no
   * handler for the code, handler not initialised, no PayInfo for the key, empty billing code.
   */
  private static void doPay(Activity act, String key, String cpParam, String lib, PayCallBack callBack)
  {
    if ((act == null) || (StringUtil.isEmpty(key)) || (StringUtil.isEmpty(lib))) {
      if (callBack != null)
        callBack.onFail("支付入参异常,请核查参数...");
      return;
    }

    PayChannel channel = PayConfig.getChannelByCode(lib);
    PayHandler ph = PayHandlerFactory.getHandler(channel);
    if (ph != null)
      if (ph.isInitialized()) {
        PayInfo payInfo = PayConfig.getPayInfo(key, lib);
        if (payInfo != null) {
          if (StringUtil.isEmpty(payInfo.code)) {
            if (callBack != null)
              callBack.onFail("计费点为空,请检查配置文件!");
          }
          else {
            // An empty cpParam keeps the cpParam already held in the configured PayInfo.
            if (!StringUtil.isEmpty(cpParam))
              payInfo.cpParam = cpParam;

            ph.pay(act, payInfo, callBack);
            PayLifecycle.getInstance(act).setActive(false);
            act.runOnUiThread(new PayDismissTask(act, key));
          }
        }
        else if (callBack != null)
          callBack.onFail("获取计费信息失败...");
      }
      else {
        LogUtil.e(PayConfig.getDefaultChannel() + " 初始化失败.");
        if (callBack != null)
          callBack.onFail(PayConfig.getDefaultChannel() + " 初始化失败.");
      }
    else if (callBack != null)
      callBack.onFail(lib + " 支付渠道不支持.");
  }

  /**
   * Native loading follows the route: a selected channel "gd", the operator "cmcc", or an empty or
   * "unknown" operator all load it. "cucc" preloads only "lt" and "ctcc" only "dx"; any other
   * operator string preloads nothing.
   */
  public static void preloadAll(Context ctx)
  {
    PayChannel channel = PayConfig.getSelectedChannel();
    if (channel != null) {
      if (channel.name.equals("gd"))
        loadNativeLib();

      preloadChannel(ctx, channel);
    } else {
      String operator = MtPay.getOperator(ctx);
      if ((!StringUtil.isEmpty(operator)) && (!operator.equals("unknown")))
      {
        if ((StringUtil.isNotEmpty(operator)) && (operator.equals("cmcc"))) {
          loadNativeLib();
          for (String code : CMCC_CHANNELS) {
            channel = new PayChannel(code);

            preloadChannel(ctx, channel);
          }
        }
        else if ((StringUtil.isNotEmpty(operator)) && (operator.equals("cucc"))) {
          channel = new PayChannel("lt");

          preloadChannel(ctx, channel);
        } else if ((StringUtil.isNotEmpty(operator)) && (operator.equals("ctcc"))) {
          channel = new PayChannel("dx");

          preloadChannel(ctx, channel);
        }
      }
      else {
        loadNativeLib();
        for (String code : ALL_CHANNELS) {
          channel = new PayChannel(code);

          preloadChannel(ctx, channel);
        }
      }
    }
  }

  private static void preloadChannel(Context ctx, PayChannel channel)
  {
    if ((channel != null) && (ctx != null) && (PayConfig.isChannelEnabled(channel))) {
      PayHandler ph = PayHandlerFactory.getHandler(channel);
      if (ph != null)
        ph.preload(ctx);
    }
  }

  /**
   * Returns true only when more than 1000 ms have passed since lastPayTime and PayConfig.isPaying
   * is false. lastPayTime moves whenever the interval passes, even if the pay is then refused as
   * in progress, but not on a too-frequent refusal. Example: a pass at 10000, a call at 10600
   * refused (600 ms), a call at 11200 passes (1200 ms).
   */
  private static boolean checkPayAllowed(PayCallBack callBack)
  {
    boolean result = false;
    long now = System.currentTimeMillis();
    long interval = now - lastPayTime;
    if (interval > 1000L) {
      lastPayTime = now;
      if (!PayConfig.isPaying)
        result = true;
      else if (callBack != null)
        callBack.onFail("当前正在执行支付,请稍候支付...");
    }
    else {
      if (callBack != null) {
        callBack.onFail("支付动作太过频繁,请稍候支付...");
      }

    }

    return result;
  }

  public static void releaseAll(Activity act)
  {
    PayChannel channel = PayConfig.getSelectedChannel();
    if (channel != null) {
      releaseChannel(act, channel);
    } else {
      for (String code : ALL_CHANNELS) {
        channel = new PayChannel(code);

        releaseChannel(act, channel);
      }
    }

    PayLifecycle.getInstance(act).onRelease();
  }

  private static void releaseChannel(Activity act, PayChannel channel)
  {
    if ((channel != null) && (act != null) && (PayConfig.isChannelEnabled(channel))) {
      PayHandler ph = PayHandlerFactory.getHandler(channel);
      if (ph != null)
        ph.release(act);
    }
  }

  /**
   * Minutes since local midnight are checked against each range, both ends inclusive: 13:05 gives
   * 13*60+5 = 785, inside a range from 780 to 840. No ranges means nothing is blocked.
   */
  private static boolean isInTimeBlackout()
  {
    boolean isPayRestricted = false;

    List<TimeRange> timeRanges = PayConfig.getTimeRanges();
    if (timeRanges.size() > 0) {
      Calendar cal = Calendar.getInstance();
      int hour = cal.get(Calendar.HOUR_OF_DAY);
      int minute = cal.get(Calendar.MINUTE);
      int totalMinutes = hour * 60 + minute;

      for (int i = 0; i < timeRanges.size(); i++)
        if ((totalMinutes >= timeRanges.get(i).start) && (totalMinutes <= timeRanges.get(i).end)) {
          isPayRestricted = true;

          break;
        }
    }
    return isPayRestricted;
  }

  /**
   * Calls doPay with no cpParam override, skipping the rate limit and time blackout that pay()
   * applies.
   */
  static void payDirect(Activity act, String key, String lib, PayCallBack callBack)
  {
    doPay(act, key, null, lib, callBack);
  }
}
