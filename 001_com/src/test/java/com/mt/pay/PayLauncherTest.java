/*
 * Drives PayLauncher through MtPay with the asset config and stubbed billing SDKs. Every answer is
 * recorded in order, so one list shows both what came back and that no call answered twice. setUp
 * resets the static state (stub paid flag, isPaying, lastPayTime), because each test would
 * otherwise inherit the last one's. The expected strings pin the exact refusal message for each
 * cause.
 */
package com.mt.pay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.mt.util.MtPay;
import com.unicom.dcLoader.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PayLauncherTest
{
  private Activity act;
  /**
   * A success is stored as "paid <code>" and a failure as its raw message, in order of arrival.
   */
  private final List<String> answers = new ArrayList<String>();
  private final PayCallBack callBack = new PayCallBack()
  {
    public void onSuccess(String code)
    {
      answers.add("paid " + code);
    }

    public void onFail(String msg)
    {
      answers.add(msg);
    }
  };

  @Before
  public void setUp() throws Exception
  {
    act = Robolectric.buildActivity(Activity.class).setup().get();
    // Static state lives on between tests in one JVM, so the stub and isPaying are reset before
    // init.
    GameInterface.setPaid(false);
    PayConfig.isPaying = false;
    MtPay.init(act);
    allowNextPay();
  }

  /** PayLauncher refuses a pay within a second of the last one. */
  private static void allowNextPay() throws Exception
  {
    // Reflection writes the private static field; the null receiver works because the field is
    // static, and 0 puts the last pay far in the past.
    Field lastPayTime = PayLauncher.class.getDeclaredField("lastPayTime");
    lastPayTime.setAccessible(true);
    lastPayTime.setLong(null, 0L);
  }

  private static PayHandler handler(String code)
  {
    // A new PayChannel still finds the cached handler, because the factory looks handlers up by
    // code.
    return PayHandlerFactory.getHandler(new PayChannel(code));
  }

  @Test
  public void initInitsEnabledChannelsOrTheSelectedOne()
  {
    // Exit then init shows that init brings released handlers back; with the asset config, gd and
    // lt come up and mm has no handler.
    MtPay.exit(act);
    MtPay.init(act);
    assertTrue(handler("gd").isInitialized());
    assertTrue(handler("lt").isInitialized());
    assertNull(handler("mm"));

    MtPay.exit(act);
    // With lt selected, initAll inits only that channel, so gd stays released from the exit just
    // above.
    PayConfig.props.setProperty("selected_channel", "lt");
    PayLauncher.initAll(act);
    assertFalse(handler("gd").isInitialized());
    assertTrue(handler("lt").isInitialized());
  }

  @Test
  public void preloadFollowsTheSimOperator() throws Exception
  {
    // Clears the unicom SDK's stored context so the asserts can tell whether preload reached
    // Utils.init.
    Field context = Utils.class.getDeclaredField("mContext");
    context.setAccessible(true);
    context.set(Utils.getInstances(), null);
    // Reading the operator needs the phone-state permission and a SIM in the ready state.
    shadowOf(act.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    ShadowTelephonyManager tm = shadowOf(act.getSystemService(TelephonyManager.class));
    tm.setSimState(TelephonyManager.SIM_STATE_READY);

    // ctcc preloads only dx, which has no SDK.
    tm.setSubscriberId("460031234567890");
    MtPay.preload(act);
    assertEquals("ctcc", MtPay.getOperator(act));
    // The context is still null, so the ctcc preload never touched the unicom SDK.
    assertNull(context.get(Utils.getInstances()));

    // cucc preloads lt, on the unicom SDK.
    tm.setSubscriberId("460011234567890");
    MtPay.preload(act);
    // Now the context is set, so the cucc preload did reach the unicom SDK.
    assertNotNull(context.get(Utils.getInstances()));
  }

  @Test
  public void payAnswersWhatTheChannelSdkAnswers() throws Exception
  {
    // The first pay fails with the stub's status 2 and detail; after allowNextPay and
    // setPaid(true) the same key pays code 30000801, and isPaying ends false either way.
    MtPay.pay(act, "coin", callBack);
    allowNextPay();
    GameInterface.setPaid(true);
    MtPay.pay(act, "coin", callBack);
    assertEquals(asList("支付失败: 2, unpaid 30000801", "paid 30000801"), answers);
    assertFalse(PayConfig.isPaying);
  }

  @Test
  public void payRefusesBadCallsWithOneAnswerEach() throws Exception
  {
    // Each bad call gets exactly one refusal: an empty key, a key with no pay point, a pay point
    // whose code is empty (",cp"), and a null activity on the choice route.
    MtPay.pay(act, "", callBack);
    allowNextPay();
    MtPay.pay(act, "nothing", callBack);
    allowNextPay();
    PayConfig.props.setProperty("gd.empty", ",cp");
    MtPay.pay(act, "empty", callBack);
    allowNextPay();
    PayConfig.props.setProperty("default_channel", "$choice");
    MtPay.pay(null, "coin", callBack);
    assertEquals(asList("支付入参异常,请核查参数...", "获取计费信息失败...", "计费点为空,请检查配置文件!", "支付入参异常,请核查参数..."),
      answers);
  }

  @Test
  public void payRefusesWhenTooFrequentPayingOrBlackedOut() throws Exception
  {
    // Two pays back to back: the second is refused as too frequent and adds only that message.
    MtPay.pay(act, "coin", callBack);
    MtPay.pay(act, "coin", callBack);
    allowNextPay();
    // A pay already marked as running blocks a new one until isPaying is lowered.
    PayConfig.isPaying = true;
    MtPay.pay(act, "coin", callBack);
    PayConfig.isPaying = false;
    allowNextPay();
    // 0 to 24 * 60 - 1 = 1439 covers every minute of the day, so the pay is refused whatever the
    // clock says.
    PayConfig.getTimeRanges().add(new TimeRange(0, 24 * 60 - 1));
    MtPay.pay(act, "coin", callBack);
    assertEquals(asList("支付失败: 2, unpaid 30000801", "支付动作太过频繁,请稍候支付...", "当前正在执行支付,请稍候支付...",
      "当前时间段不允许支付!"), answers);
  }

  @Test
  public void choicePayPaysThePickedChannelOrFailsOnCancel() throws Exception
  {
    GameInterface.setPaid(true);
    PayConfig.props.setProperty("default_channel", "$choice");
    MtPay.pay(act, "coin", callBack);
    // With $choice the dialog lists the enabled channels in config order; picking item 0 pays
    // through gd and closes the dialog.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(asList("gd", "lt"), asList(shadowOf(dialog).getItems()));
    shadowOf(dialog).clickOnItem(0);
    assertFalse(dialog.isShowing());

    allowNextPay();
    MtPay.pay(act, "coin", callBack);
    // The cancel listener runs only after the main looper is idled, and it adds the cancel
    // message.
    ShadowAlertDialog.getLatestAlertDialog().cancel();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(asList("paid 30000801", "用户取消支付"), answers);
  }

  @Test
  public void exitReleasesTheHandlersSoPayFails()
  {
    // After exit the gd handler is released, so pay refuses with that channel's init failure
    // instead of calling the SDK.
    MtPay.exit(act);
    assertFalse(handler("gd").isInitialized());
    MtPay.pay(act, "coin", callBack);
    assertEquals(asList("gd 初始化失败."), answers);
  }
}
