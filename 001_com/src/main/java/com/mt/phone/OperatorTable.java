/*
 * Maps an MCC+MNC string, the first five IMSI digits, to an OperatorCode from a fixed table, and
 * tests the result's mOperatorName for the three mainland carriers.
 */
package com.mt.phone;

import com.mt.util.StringUtil;

public class OperatorTable {

	private static final OperatorCode[] OPERATOR_CODES = 
			new OperatorCode[] {
					new OperatorCode("46000", "cm", "CN", "中国移动"),
					new OperatorCode("46002", "cm", "CN", "中国移动"),
					new OperatorCode("46007", "cm", "CN", "中国移动"),
					new OperatorCode("45412", "cmhk", "CNHK", "中国移动香港"),
					new OperatorCode("45413", "cmhk", "CNHK", "中国移动香港"),
					new OperatorCode("46001", "cu", "CN", "中国联通"),
					new OperatorCode("46006", "cu", "CN", "中国联通"),
					new OperatorCode("45407", "cuhk", "CNHK", "中国联通香港"),
					new OperatorCode("46003", "ct", "CN", "中国电信"),
					new OperatorCode("46005", "ct", "CN", "中国电信"),
					new OperatorCode("45411", "cthk", "CNHK", "中国电信香港"),
					new OperatorCode("46020", "cr", "CN", "中国铁通"),};

	public static OperatorCode findOperatorCode(String mcc_mnc) {
		OperatorCode result = null;
		if (!StringUtil.isEmpty(mcc_mnc)) {
			// Starts from an "unknow" placeholder so that any non-empty code yields an object;
			// null comes back only for null or empty input. Example: "46001" matches the table,
			// while "31026" returns the placeholder.
			result = new OperatorCode(mcc_mnc, "unknow", "unknow", "unknow");
			for (int i = 0; i < OPERATOR_CODES.length; i++) {
				if (mcc_mnc.equals(OPERATOR_CODES[i].mCode)) {
					result = OPERATOR_CODES[i];
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Exact match on "cm", so an entry named "cmhk" is not counted, and null gives false. The two
	 * methods below follow the same rule with "cu" and "ct".
	 */
	public static boolean isChinaMobile(OperatorCode operatorCode) {
		boolean result = false;
		if (operatorCode != null) {
			if ("cm".equals(operatorCode.mOperatorName)) {
				result = true;
			}
		}
		return result;
	}

	public static boolean isChinaUnicom(OperatorCode operatorCode) {
		boolean result = false;
		if (operatorCode != null) {
			if ("cu".equals(operatorCode.mOperatorName)) {
				result = true;
			}
		}
		return result;
	}

	public static boolean isChinaTelecom(OperatorCode operatorCode) {
		boolean result = false;
		if (operatorCode != null) {
			if ("ct".equals(operatorCode.mOperatorName)) {
				result = true;
			}
		}
		return result;
	}

}
