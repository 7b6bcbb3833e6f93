/*
 * Checks the phone helpers against Robolectric's telephony and package shadows: SIM reads and
 * operator naming, manifest reads, IP-location parsing, and reflection calls with fallbacks. SIM
 * values are read only with READ_PHONE_STATE granted and, as the first asserts show, only when the
 * SIM is ready.
 */
package com.mt.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.mt.util.StringUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void simInfoReadsTheSimAndNamesItsOperator() {
		// With the SIM absent, reads give the caller's fallback and the operator name is "uk",
		// even though a subscriber id is set.
		shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager tm = shadowOf(context.getSystemService(TelephonyManager.class));
		tm.setSubscriberId("460011234567890");
		tm.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals("none", SimInfo.getImsi(context, "none"));
		assertEquals("uk", SimInfo.getOperatorName(context));

		// Once the SIM is ready, prefix 46001 is read as China Unicom, giving "cucc" and "cu"; the
		// device id and SIM serial come back as they were set.
		tm.setSimState(TelephonyManager.SIM_STATE_READY);
		tm.setDeviceId("860001");
		tm.setSimSerialNumber("898601");
		assertEquals("46001", SimInfo.getImsiPrefix(context, ""));
		assertTrue(SimInfo.isChinaUnicom(context));
		assertFalse(SimInfo.isChinaMobile(context));
		assertEquals("cucc", SimInfo.getOperatorName(context));
		assertEquals("cu", SimInfo.getOperatorPrefix(context));
		assertEquals("860001", SimInfo.getDeviceId(context, ""));
		assertEquals("898601", SimInfo.getSimSerial(context, ""));
		// Code 31026 finds an entry whose operator name is "unknow", while an empty code finds
		// nothing.
		assertEquals("unknow", OperatorTable.findOperatorCode("31026").mOperatorName);
		assertNull(OperatorTable.findOperatorCode(""));
	}

	@Test
	public void appInfoReadsTheManifest() {
		Bundle meta = new Bundle();
		meta.putInt("APP_CHANNEL", 7);
		// Puts meta-data into the package info that the shadow serves, so getMetaData can read
		// APP_CHANNEL.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = meta;
		assertEquals("MtPay", AppInfo.getAppName(context));
		assertEquals("1.0", AppInfo.getVersionName(context));
		assertEquals(1, AppInfo.getVersionCode(context));
		assertEquals("com.mt.pay", AppInfo.getPackageName(context));
		// The int 7 comes back as "7", and a missing key gives "0".
		assertEquals("7", AppInfo.getMetaData(context, "APP_CHANNEL"));
		assertEquals("0", AppInfo.getMetaData(context, "MISSING"));
		// Checks only that some value comes back.
		assertNotNull(AppInfo.getMacAddress2(context));
	}

	@Test
	public void ipLocationKeepsTheIdsOfASuccessfulAnswerOnly() throws Exception {
		// Only the id fields survive parsing: a missing one such as isp_id becomes "", and name
		// fields such as country are dropped.
		JSONObject location = new JSONObject(IpLocationParser.parseIpLocation(
				"{\"code\":0,\"data\":{\"country_id\":\"CN\",\"city_id\":\"440300\",\"country\":\"中国\"}}"));
		assertEquals("CN", location.getString("country_id"));
		assertEquals("440300", location.getString("city_id"));
		assertEquals("", location.getString("isp_id"));
		assertFalse(location.has("country"));
		// A non-zero code or text that is not JSON gives "" rather than an exception.
		assertEquals("", IpLocationParser.parseIpLocation("{\"code\":1,\"data\":{}}"));
		assertEquals("", IpLocationParser.parseIpLocation("not json"));
	}

	@Test
	public void reflectCallsAndReadsByNameOrGivesTheProxyValue() {
		// Calls a static method by name and types; isEmpty("") gives true.
		assertEquals(true, Reflect.invokeMethod(StringUtil.class, "isEmpty", new Class[] { String.class }, ""));
		Class[] codeTypes = { String.class, String.class, String.class, String.class };
		Object[] codeArgs = { "46000", "cm", "CN", "中国移动" };
		// Builds the object from the given constructor types and args and reads the field; args
		// that match no constructor give the fallback "none".
		assertEquals("cm", Reflect.getFieldValue("com.mt.phone.OperatorCode", codeTypes, codeArgs, "mOperatorName", false, "none"));
		assertEquals("none", Reflect.getFieldValue("com.mt.phone.OperatorCode", codeTypes, new Object[0], "mOperatorName", false, "none"));
		// Calls OperatorTable.isChinaMobile by name; a method name that does not exist gives the
		// supplied default "none".
		assertEquals(true, Reflect.callMethodValue("com.mt.phone.OperatorTable", null, null, "isChinaMobile", true, false,
				new Class[] { OperatorCode.class }, new OperatorCode("46000", "cm", "CN", "中国移动")));
		assertEquals("none", Reflect.callMethodValue("com.mt.phone.OperatorTable", null, null, "missing", true, "none", null));
	}
}
