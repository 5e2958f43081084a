/*
 * Sends Sensors Data tracking events that share one event name and carry a common payload.
 * buildEventJson makes the base object with action, category, the current session id and a label.
 * trackEvent (category 1) and trackClick (category 2) add their own fields, then sendEvent tracks
 * the result. sessionId is static state shared by all events, replaced by setSessionId and reset
 * by resetSession.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * @brief  神策数据埋点管理类
 */
public class SensorsTracker2 {
    private static String sessionId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 统计自定义事件
     *
     * @param eventType 事件类型
     * @param page 对象摘要
     * @param extra  扩展信息
     */
    public static void trackEvent(String eventType, String page, String extra) {
        // The event's own fields are added after the base payload, so a put that fails leaves the
        // base fields in place and the event is still sent.
        JSONObject eventJson = buildEventJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        try {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(eventJson);
    }

    /**
     * 重置sessionId
     */
    public static void resetSession() {
        // Restores the same decoded default that the field starts with, so events after a reset
        // look like events sent before any session was set.
        sessionId = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 统计事件点击
     *
     * @param title 事件标题
     * @param extra 事件值
     */
    public static void trackClick(String title, String extra) {
        JSONObject eventJson = buildEventJson(2, StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        try {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(eventJson);
    }

    /**
     * 发送事件给神策
     */
    private static void sendEvent(JSONObject eventJson) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
        if (DebugFlags.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(eventJson.toString());
        }
    }

    /**
     * 设置sessionId
     *
     * @param sid session id
     */
    public static void setSessionId(String sid) {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + sid;
        // The new id is used only by events built after this call; objects that were already built
        // keep the old one.
        sessionId = sid;
    }

    /**
     * 构建事件Json
     *
     * @param eventCategory 事件分类
     * @param eventAction 事件动作
     * @param eventLabel 事件标签
     * @return 事件Json对象
     */
    private static JSONObject buildEventJson(int eventCategory, String eventAction, String eventLabel) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventAction);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCategory);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            // A null or empty label is replaced with a fixed default, so the label key is always
            // present. For example, trackClick("Buy", null) still sends a label value.
            if (eventLabel != null && !eventLabel.isEmpty()) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventLabel);
            } else {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventJson;
    }
}
