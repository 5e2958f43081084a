/*
 * Sends analytics events through the Sensors Data SDK. Each public method gets a base property
 * object from buildProperties, adds its own fields, and passes it to trackEvent, which tracks it
 * under one fixed event name. A JSONException at any step drops the event silently.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {
    /**提现额度*/
    public static void reportWithdrawalThreshold(int thresholdOrder, double thresholdMoney, int withdrawalOrder) {
        try {
            JSONObject properties = buildProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdOrder);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdMoney);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawalOrder);
            trackEvent(properties);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Uses activity-state value 1 and sends only the base properties.
     */
    public static void reportActivityState() {
        try {
            JSONObject properties = buildProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            trackEvent(properties);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Puts the state label and value first, then adds user fields from DataCenter's cached drama
     * index and a version level when they are available.
     */
    private static JSONObject buildProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        DataCenter.Companion companion = DataCenter.Companion;
        UserInfo3 response = companion.getInstance().getDramaIndexByCache();
        // The cache may hold no index; every nested object is checked, so a missing part only
        // leaves out its key.
        if (response != null) {
            if (response.userStatisticalData != null){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), response.userStatisticalData.dramaSourceType);
            }
            if (response.balanceInfo != null && response.balanceInfo.userWithdrawInfo != null){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), response.balanceInfo.userWithdrawInfo.status);
            }
        }
        int level = companion.getInstance().fetchVersion();
        // A level of zero or below leaves the key out; for example a level of 3 is added, while 0
        // is not.
        if (level > 0) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
        }
        return properties;
    }

    private static void trackEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // Builds a message from the pretty-printed JSON only when debug flags are on.
        if (DebugFlags.isEnabled()){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
