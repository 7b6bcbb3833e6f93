/*
 * Public fields with no logic, so writes show up at once and nulls are allowed.
 */
package com.tencent.wxop.stat.a;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The key holder of a custom event: the event id, its args and its key-values.
 */
public class b
{
	public String a;
	public JSONArray bl;
	public JSONObject bm;
}
