/*
 * Base for session events. The constructor stores the context, session id and config for
 * subclasses, which return an e through ac and write into a JSONObject through b, where b may
 * throw JSONException.
 */
package com.tencent.wxop.stat.a;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event of a stats session: it knows its type and writes its own fields.
 */
public abstract class d
{
	protected Context context;
	protected int sessionId;
	protected com.tencent.wxop.stat.f statConfig;

	public d(Context context, int sessionId, com.tencent.wxop.stat.f statConfig)
	{
		this.context = context;
		this.sessionId = sessionId;
		this.statConfig = statConfig;
	}

	public abstract e ac();

	public abstract boolean b(JSONObject json) throws JSONException;
}
