/*
 * A process-wide ConcurrentHashMap from event id to Properties. A second put for the same id
 * replaces the first, p gives null for an unknown id, and a null id or Properties throws
 * NullPointerException.
 */
package com.tencent.wxop.stat;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The properties kept per event id, merged into that event's key-values when it is written.
 */
public class e
{
	private static final Map<String, Properties> eventProperties = new ConcurrentHashMap<String, Properties>();

	public static void a(String eventId, Properties properties)
	{
		eventProperties.put(eventId, properties);
	}

	public static Properties p(String eventId)
	{
		return eventProperties.get(eventId);
	}
}
