/*
 * Sends analytics events through the Sensors Data SDK. Every public method starts from
 * buildBaseProperties, which copies the cached user's ticket count, balance and drama source type
 * when they are present. It then adds a fixed integer code, a fixed string value and any search
 * fields from the caller, and passes the object to track2, which sends it. A JSONException while
 * filling the object ends the method before track2 runs, so that event is dropped without notice.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchTracker {

    /**
     * Uses code 4 and adds the keyword, source and result count; a zero result count is sent as
     * is.
     */
    public static void trackSearchResult(String searchKeywords, String searchSource,int searchResultNum) {
        try {
            JSONObject jsonObject = buildBaseProperties();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchResultNum);
            track2(jsonObject);
        } catch (JSONException e) {
        }
    }


    /**
     * Exposure and impression events carry only the base properties, a code (1 here, 2 in
     * trackImpression) and one fixed string value.
     */
    public static void trackExposure() {
        try {
            JSONObject jsonObject =buildBaseProperties();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            track2(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Builds a new object on each call so events never share properties. With no cached index data
     * the object is empty. Balance info and statistical data are each added only when non-null, so
     * an event may carry any subset of the three fields.
     */
    private static JSONObject buildBaseProperties() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        UserInfo3 indexData = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (indexData != null) {
            // The ticket count is an int field, so it is written even when it is zero.
            int movieTicket = indexData.currMovieTicket;
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicket);

            if (indexData.balanceInfo != null) {
                double balance = indexData.balanceInfo.balance;
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance);
            }

            if(indexData.userStatisticalData != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),indexData.userStatisticalData.dramaSourceType );
            }
        }
        return jsonObject;
    }

    /**
     * Same shape as trackSearchResult, but with code 3 and no result count.
     */
    public static void trackSearchQuery(String searchKeywords, String searchSource) {
        try {
            JSONObject jsonObject = buildBaseProperties();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            track2(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void trackImpression() {
        try {
            JSONObject jsonObject = buildBaseProperties();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            track2(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Every event leaves through this one call, so all four public methods send under the same
     * event name and only their properties tell them apart.
     */
    private static void track2(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if(DebugFlags.isDebug()){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String  message = StringDecoder.decode(new byte[]{}, new byte[]{});
            message += JsonUtils.formatJson(properties.toString());
        }
    }

}
