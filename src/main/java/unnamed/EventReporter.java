/*
 * Builds JSON property objects for push notification events and sends them through the Sensors
 * Analytics SDK. trackPushShown and trackPushClicked each start from buildEventProperties, add the
 * push fields, then pass the object to trackEvent, which records it under one fixed event name. A
 * JSONException while building drops the event silently.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    public static void trackPushShown(String pushHeadline, String pushSubtitle, String sessionId) {
        try {
            JSONObject event = buildEventProperties(1, StringDecoder.decode(new byte[] {}, new byte[] {}));
            event.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pushHeadline);
            event.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pushSubtitle);
            event.put(StringDecoder.decode(new byte[] {}, new byte[] {}), sessionId);
            trackEvent(event);
        } catch (JSONException e) {}
    }

    /**
     * Every event carries a state name, its numeric value (1 for shown, 2 for clicked), and a
     * third constant property.
     */
    private static JSONObject buildEventProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), activityState);
        properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), activityStateValue);
        properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        return properties;
    }

    /**
     * Same fields as trackPushShown plus elementContent, with state value 2.
     */
    public static void trackPushClicked(String pushHeadline, String pushSubtitle, String elementContent, String sessionId) {
        try {
            JSONObject event = buildEventProperties(2, StringDecoder.decode(new byte[] {}, new byte[] {}));
            event.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pushHeadline);
            event.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pushSubtitle);
            event.put(StringDecoder.decode(new byte[] {}, new byte[] {}), elementContent);
            event.put(StringDecoder.decode(new byte[] {}, new byte[] {}), sessionId);
            trackEvent(event);
        } catch (JSONException e) {}
    }

    private static void trackEvent(final JSONObject properties) {
        // Shown and clicked events share this one decoded event name and are told apart only by
        // their state properties.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[] {}, new byte[] {}), properties);
        if (DebugFlags.isDebugEnabled()) {
            String tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            String content = StringDecoder.decode(new byte[] {}, new byte[] {}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
