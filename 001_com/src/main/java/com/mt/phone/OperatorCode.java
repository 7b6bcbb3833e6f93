/*
 * Holds one operator entry, set once in the constructor: its code, operator name, country and
 * display name.
 */
package com.mt.phone;

public class OperatorCode {
	public final String mCode;
	public final String mOperatorName;
	public final String mCountry;
	public final String mDisplayName;

	public OperatorCode(String code, String operatorName, String country, String displayName) {
		mCode = code;
		mOperatorName = operatorName;
		mCountry = country;
		mDisplayName = displayName;
	}
}
