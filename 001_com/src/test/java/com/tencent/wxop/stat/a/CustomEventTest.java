/*
 * Checks the JSON that the "level_up" event writes: the id under "ei", then either key-values
 * under "kv" merged with the id's stored Properties, or args under "ar".
 */
package com.tencent.wxop.stat.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.wxop.stat.f;

import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomEventTest
{
	/**
	 * JUnit makes a new test instance per test, so each test gets a fresh event.
	 */
	private final a event = new a(RuntimeEnvironment.getApplication(), 1, "level_up", new f());

	@Test
	public void writesKeyValuesMergedWithTheEventIdsProperties() throws Exception
	{
		Properties properties = new Properties();
		properties.setProperty("level", "9");
		properties.setProperty("ver", "2");
		// Stores Properties for the id in the static map, where they stay for later tests in the
		// same run.
		com.tencent.wxop.stat.e.a("level_up", properties);
		event.ab().bm = new JSONObject().put("level", 3).put("map", "m1");
		JSONObject json = new JSONObject();
		assertTrue(event.b(json));
		assertEquals(e.CUSTOM, event.ac());
		assertEquals("level_up", json.getString("ei"));
		// No "du" or "ar" is written for this event.
		assertFalse(json.has("du"));
		assertFalse(json.has("ar"));
		JSONObject kv = json.getJSONObject("kv");
		// Stored properties override the event's own values: level 3 becomes "9", ver is added and
		// map is kept.
		assertEquals("9", kv.getString("level"));
		assertEquals("2", kv.getString("ver"));
		assertEquals("m1", kv.getString("map"));
	}

	@Test
	public void writesArgsInsteadOfKeyValues() throws Exception
	{
		// With args set, "ar" is written and "kv" is left out even though key-values are set.
		event.ab().bl = new JSONArray().put("a1");
		event.ab().bm = new JSONObject().put("level", 3);
		JSONObject json = new JSONObject();
		event.b(json);
		assertEquals("a1", json.getJSONArray("ar").getString(0));
		assertFalse(json.has("kv"));
	}
}
