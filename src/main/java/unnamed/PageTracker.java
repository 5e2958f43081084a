/*
 * Reports page entry, show and exit events to the SensorsData shared instance, each as one JSON
 * property object. Every public method starts from buildBaseProperties, which takes the common
 * properties from SensorsEventTracker and adds goods fields. It then adds the page-entry string
 * and one event-specific pair, and passes the object to sendToSensors. A JSONException from any
 * put is swallowed, so a failed build drops that event without the caller knowing.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面统计
 * 页面进入/展示/退出时上报 SensorsData。
 */
public class PageTracker {

	/**
	 * One fixed pair is always added. The config constant and commodityId are added only when
	 * goodConfig is non-null, so a null config still produces an event, just without goods fields.
	 */
	private static JSONObject buildBaseProperties(
			UserInfo3.MemberInfo.MemberGoods goodConfig) throws JSONException {
		JSONObject data = SensorsEventTracker.buildProperties(goodConfig);

		data.put(StringDecoder.decode(new byte[]{},
				new byte[]{}), StringDecoder.decode(new byte[]{},
				new byte[]{}));

		if (goodConfig != null) {
			data.put(StringDecoder.decode(new byte[]{},
					new byte[]{}), ConfigKeys.CONFIG_STRING_42);
			data.put(StringDecoder.decode(new byte[]{},
					new byte[]{}), goodConfig.commodityId);
		}

		return data;
	}

	public static void trackPageEntry(
			UserInfo3.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
		// Entry, exit and show build the same base and differ only in the pair they add and in
		// whether the page-entry value goes in before or after it.
		try {
			JSONObject data = buildBaseProperties(goodConfig);
			data.put(StringDecoder.decode(new byte[]{},
					new byte[]{}), activityPageEntry);
			data.put(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			sendToSensors(data);
		} catch (JSONException ignored) {
		}
	}

	public static void trackPageExit(
			UserInfo3.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
		try {
			JSONObject data = buildBaseProperties(goodConfig);
			data.put(StringDecoder.decode(new byte[]{},
							new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			data.put(StringDecoder.decode(new byte[]{},
					new byte[]{}), activityPageEntry);
			sendToSensors(data);
		} catch (JSONException ignored) {
		}
	}

	public static void trackPageShow(
			UserInfo3.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
		try {
			JSONObject data = buildBaseProperties(goodConfig);
			data.put(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			data.put(StringDecoder.decode(new byte[]{},
					new byte[]{}), activityPageEntry);
			sendToSensors(data);
		} catch (JSONException ignored) {
		}
	}

	private static void sendToSensors(final JSONObject data) {
		// All three events go through this single track call with the same decoded event name
		// argument; the properties carry what distinguishes them.
		SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
						new byte[]{}),
				data);

		// The formatted JSON string is built only when DebugFlags reports a debug build; the
		// tracked data is the same either way.
		if (DebugFlags.isDebug()) {
			StringDecoder.decode(new byte[]{},
					new byte[]{});
			String message = StringDecoder.decode(new byte[]{},
					new byte[]{}) + JsonUtils.formatJson(data.toString());
		}
	}
}
