/*
 * Turns a location JSON reply into a smaller JSON object holding only the five id fields, or ""
 * when it cannot.
 */
package com.mt.phone;

import com.mt.util.LogUtil;
import com.mt.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IpLocationParser {

	public static String parseIpLocation(String ipLocationInfo) {
		String location = "";
		if (!StringUtil.isEmpty(ipLocationInfo)) {
			try {
				JSONObject tempResult = new JSONObject();
				JSONObject json = new JSONObject(ipLocationInfo);
				String code = json.getString("code");
				// Only code "0" is accepted. A missing "code" or "data" throws JSONException,
				// which is logged and leaves "". Missing id fields become "" through optString.
				if (code.equals("0")) {
					JSONObject locationInfo = json.getJSONObject("data");
					tempResult.put("country_id", locationInfo.optString("country_id"));
					tempResult.put("area_id", locationInfo.optString("area_id"));
					tempResult.put("region_id", locationInfo.optString("region_id")); 
					tempResult.put("city_id", locationInfo.optString("city_id"));
					tempResult.put("isp_id", locationInfo.optString("isp_id"));
					location = tempResult.toString();
				}
			} catch (JSONException e) {
				LogUtil.e("解析淘宝返回的ip地址json字串出错...");
			}
			LogUtil.i("ip locaton:" + location);
		}
		return location;
	}
}
