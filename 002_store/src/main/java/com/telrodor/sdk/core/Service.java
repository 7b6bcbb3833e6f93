/*
 * Loads a named properties file from the assets; ChammdBean reads its settings through it.
 */
package com.telrodor.sdk.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Service {
	/**
	 * The asset name + ".properties", read as ISO-8859-1; empty when missing.
	 */
	public static Properties getProperties(Context context, String name) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(name + ".properties");
			properties.load(in);
			in.close();
		} catch (IOException e) {
			// A failure is logged under TelroDorSDK, not thrown; if load fails midway, the keys
			// read so far are kept.
			Logger.e("TelroDorSDK", "Service.getProperties() -> " + name + ": " + e);
		}
		return properties;
	}
}
