/*
 * Reads SIM and device identifiers from TelephonyManager, falling back to caller-supplied
 * defaults, and classifies the carrier by looking up the IMSI's first five digits in
 * OperatorTable. Each carrier test reads the IMSI again, so getOperatorName may read it up to
 * three times.
 */
package com.mt.phone;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mt.util.StringUtil;

public class SimInfo {
    /**
     * A null context gives null, which the getters turn into their default values.
     */
    private static TelephonyManager getTelephonyManager(Context context) {
        if (context != null) {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return null;
    }

    public static boolean hasSim(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        // Only SIM_STATE_READY counts; absent, locked or not-ready SIMs give false.
        return telephonyManager != null && TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState();
    }

    /**
     * @param context
     * @param default_imsi
     *            if can not get the IMSI, return the param of default_imsi
     */
    public static String getImsi(Context context, String default_imsi) {
        String imsi = null;
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager != null) {
            // The IMSI is read only when the SIM state is READY; otherwise the default is used.
            if (hasSim(context)) {
                imsi = telephonyManager.getSubscriberId();
            }
        }
        // Null and empty both count as missing, so an empty IMSI also becomes default_imsi.
        if (!StringUtil.isNotEmpty(imsi)) {
            imsi = default_imsi;
        }
        return imsi;
    }

    public static String getDeviceId(Context context, String default_device_id) {
        String deviceId = null;
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager != null) {
            // Unlike the IMSI, the device id is read whatever the SIM state.
            deviceId = telephonyManager.getDeviceId();
        }
        if (!StringUtil.isNotEmpty(deviceId)) {
            deviceId = default_device_id;
        }

        return deviceId;
    }

    public static String getSimSerial(Context context, String default_serial) {
        String serial = null;
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager != null) {
            serial = telephonyManager.getSimSerialNumber();
        }
        if (!StringUtil.isNotEmpty(serial)) {
            serial = default_serial;
        }
        return serial;
    }

    public static String getImsiPrefix(Context context, String default_prefix) {
        String imsiPrefix = null;
        String imsi = getImsi(context, "");
        if (!StringUtil.isEmpty(imsi)) {
            // The first five characters are the MCC+MNC, so an IMSI starting with 46000 gives
            // "46000".
            imsiPrefix = imsi.substring(0, 5);
        }
        if (!StringUtil.isNotEmpty(imsiPrefix)) {
            imsiPrefix = default_prefix;
        }
        return imsiPrefix;
    }

    public static boolean isChinaMobile(Context context) {
        String imsiPrefix = getImsiPrefix(context, "");
        // An empty prefix makes findOperatorCode return null, and an unlisted one returns the
        // placeholder; both give false.
        OperatorCode operatorCode = OperatorTable.findOperatorCode(imsiPrefix);
        return OperatorTable.isChinaMobile(operatorCode);
    }

    public static boolean isChinaUnicom(Context context) {
        String imsiPrefix = getImsiPrefix(context, "");
        OperatorCode operatorCode = OperatorTable.findOperatorCode(imsiPrefix);
        return OperatorTable.isChinaUnicom(operatorCode);
    }

    public static boolean isChinaTelecom(Context context) {
        String imsiPrefix = getImsiPrefix(context, "");
        OperatorCode operatorCode = OperatorTable.findOperatorCode(imsiPrefix);
        return OperatorTable.isChinaTelecom(operatorCode);
    }

    /**
     * 
     * @param context
     * @return cmcc or cucc or ctcc, uk if unknown
     */
    public static String getOperatorName(Context context) {
        // The checks run in the order isChinaMobile, isChinaUnicom, isChinaTelecom; the first
        // match wins, and "uk" stays when none matches.
        String opName = "uk";
        if (isChinaMobile(context)) {
            opName = "cmcc";
        } else if (isChinaUnicom(context)) {
            opName = "cucc";
        } else if (isChinaTelecom(context)) {
            opName = "ctcc";
        }
        return opName;
    }

    /**
     * 运营商名称的前两个字母
     * 
     * @param context
     * @return cm or cu or ct or uk
     */
    public static String getOperatorPrefix(Context context) {
        // Example: "cmcc" gives "cm" and "uk" gives "uk", since neither equals "unknown".
        String opName = getOperatorName(context);
        if (!opName.equals("unknown")) {
            return opName.substring(0, 2);
        }
        return "";
    }
}
