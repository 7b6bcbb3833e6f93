/*
 * Static settings: SingleInner.init calls load, and the getters read the current Properties, with
 * defaults for absent keys.
 */
package com.telrodor.sdk.core;

import android.content.Context;

import java.util.Properties;

/**
 * The core's settings, read from TelrodorSDK.properties when the core starts.
 */
public class ChammdBean {
	/**
	 * Empty until load runs, so earlier reads give "" for appid and channel and false for each
	 * flag.
	 */
	private static Properties properties = new Properties();

	static void load(Context context) {
		properties = Service.getProperties(context, "TelrodorSDK");
	}

	public static String getAppid() {
		return properties.getProperty("appid", "");
	}

	public static String getChannel() {
		return properties.getProperty("channel", "");
	}

	/**
	 * Only "true", in any letter case, gives true; a missing or misspelt value gives false.
	 */
	public static boolean getInitMM() {
		return Boolean.parseBoolean(properties.getProperty("initMM"));
	}

	public static boolean getInitCmgame() {
		return Boolean.parseBoolean(properties.getProperty("initCmgame"));
	}

	public static boolean getInitWoStore() {
		return Boolean.parseBoolean(properties.getProperty("initWoStore"));
	}

	public static boolean getInitEgame() {
		return Boolean.parseBoolean(properties.getProperty("initEgame"));
	}
}
