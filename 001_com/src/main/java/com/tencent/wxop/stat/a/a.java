/*
 * Writes a custom event into a JSON object: the event id under "ei", a positive bk under "du", and
 * then either bj.bl under "ar" or key-value data under "kv".
 */
package com.tencent.wxop.stat.a;

import android.content.Context;

import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public final class a extends d
{
	protected b bj = new b();
	/**
	 * -1 means there is no duration; only values above 0 are written.
	 */
	private long bk = -1L;
	
	public a(Context context, int sessionId, String eventId, com.tencent.wxop.stat.f statConfig)
	{
		super(context, sessionId, statConfig);
		this.bj.a = eventId;
	}
	
	public final b ab()
	{
		return this.bj;
	}
	
	@Override
	public final e ac()
	{
		return e.CUSTOM;
	}
  
	@Override
	public final boolean b(JSONObject json) throws JSONException
	{
		json.put("ei", bj.a);
		if (this.bk > 0L) json.put("du", this.bk);

		// When bl is unset, properties looked up for the event id either replace an empty bm or
		// are merged into a non-empty one, overwriting keys that match.
		if (bj.bl == null)
		{
			if (bj.a != null)
			{
				Properties properties = com.tencent.wxop.stat.e.p(bj.a);
				if ((properties != null) && (properties.size() > 0))
				{
					if ((bj.bm == null) || (bj.bm.length() == 0))
					{
						bj.bm = new JSONObject(properties);
					}
					else
					{
						for (Map.Entry<Object, Object> entry : properties.entrySet())
						{
							try
							{
								bj.bm.put(entry.getKey().toString(), entry.getValue());
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			}
			json.put("kv", bj.bm);
		}
		else
		{
			json.put("ar", bj.bl);
		}
		return true;
	}
}
