/*
 * Turns yuan text into whole fen, rounded half up: " 0.125" gives "13"; text that is not a number
 * throws.
 */
package com.telrodor.sdk.core;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {
	/**
	 * A price in yuan as fen, e.g. "1.5" gives "150".
	 */
	public static String changeY2F(String yuan) {
		return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
	}
}
