/*
 * Checks that SharedPrefsWriter and SharedPrefsReader round-trip int and string values in a named
 * file, tied to a trailing id argument.
 */
package com.mt.util.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest
{
	@Test
	public void valuesReadBackOnlyUnderTheIdThatWroteThem()
	{
		Context context = RuntimeEnvironment.getApplication();
		SharedPrefsWriter.putIntPref(context, "pay", "count", 3, 7);
		SharedPrefsWriter.putStringPref(context, "pay", "user", "u1", 7);
		assertEquals(3, SharedPrefsReader.getIntPref(context, "pay", "count", -1, 7));
		assertEquals("u1", SharedPrefsReader.getStringPref(context, "pay", "user", "none", 7));
		// Reading with id 8 instead of 7, reading a string key as an int, or reading a missing key
		// each give the caller's default.
		assertEquals(-1, SharedPrefsReader.getIntPref(context, "pay", "count", -1, 8));
		assertEquals(-1, SharedPrefsReader.getIntPref(context, "pay", "user", -1, 7));
		assertEquals("none", SharedPrefsReader.getStringPref(context, "pay", "missing", "none", 7));
	}
}
