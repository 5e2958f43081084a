/*
 * Sends app analytics to SensorsDataAPI, always under one event name, and tells events apart by a
 * numeric state code and description in the properties. buildBaseProperties adds a user-settings
 * flag, the cached balance and the data version where present, and attachDrama can add drama
 * fields. Red packet price reports that arrive before onAppStart are buffered (only the latest
 * one), then sent once onAppStart marks the tracker ready. reset returns it to buffering. A
 * JSONException drops that one event silently.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker3 {

    /**
     * False until onAppStart runs, and false again after reset, which gates only
     * reportRedpacketPrice.
     */
    private static AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Holds a single buffered value, so a second early report overwrites the first.
     */
    private static AtomicBoolean hasPendingPrice = new AtomicBoolean(false);
    private static double pendingPrice;


    public static void reportRedpacketPrice(double redpacketPrice) {
        if (!ready.get()) {
            // The price is written before the flag is raised, so a reader that clears the flag
            // sees the value.
            pendingPrice = redpacketPrice;
            hasPendingPrice.set(true);
            return;
        }
        try {
            JSONObject properties = buildBaseProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            track3(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    public static void reportDramaView(DramaItem2 dramaItem) {
        try {
            JSONObject properties = buildBaseProperties(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDrama(properties, dramaItem);
            track3(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    public static void onAppStart() {
        try {
            track3(buildBaseProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            // ignore
        }
        // Set only after the start event is tracked, so that event goes out before any flushed
        // price.
        ready.set(true);
        // compareAndSet lets only one caller take the buffered price and clears it for later
        // calls.
        if (hasPendingPrice.compareAndSet(true, false)) {
            // Because ready is now true, this call tracks the price directly instead of buffering
            // it again.
            reportRedpacketPrice(pendingPrice);
        }
    }

    public static void reportAppExit() {
        try {
            track3(buildBaseProperties(11, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            // ignore
        }
    }

    public static void reportAppPause() {
        try {
            track3(buildBaseProperties(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            // ignore
        }
    }

    public static void reportDramaPlay(DramaItem2 dramaItem) {
        try {
            JSONObject properties = buildBaseProperties(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDrama(properties, dramaItem);
            track3(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    public static void reportPopupShow(String popName, DramaItem2 dramaItem) {
        try {
            JSONObject properties = buildBaseProperties(50, StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDrama(properties, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            track3(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    public static void reportPopupClick(String popName, String popButton, DramaItem2 dramaItem) {
        try {
            JSONObject properties = buildBaseProperties(51, StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDrama(properties, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            track3(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    public static void reportAdClose(String adposId, String adCloseState) {
        try {
            JSONObject properties = buildBaseProperties(12, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adposId);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCloseState);
            track3(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    public static void reset() {
        // Clears any buffered price as well, so a price reported before the next onAppStart waits
        // again.
        ready.set(false);
        hasPendingPrice.set(false);
        pendingPrice = 0.0;
    }

    /**
     * State codes used by callers are 1 start, 2 pause, 3 play, 4 red packet, 5 view, 11 exit, 12
     * ad close, 50 popup show and 51 popup click.
     */
    private static JSONObject buildBaseProperties(int activityState, String activityStateDesc) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateDesc);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSettings.getInstance().isNotDefault());
        final UserInfo3 userInfo = DataCenter.Companion.getInstance().getDramaIndexByCache();
        // The balance property is left out when the cached user info or its balanceInfo is null.
        if (userInfo != null) {
            final UserInfo3.BalanceInfo balanceInfo = userInfo.balanceInfo;
            if (balanceInfo != null) {
                final double redpackets = balanceInfo.balance;
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpackets);
            }
        }
        int version = DataCenter.Companion.getInstance().fetchVersion();
        // Only positive versions are reported, so 0 or a negative version leaves the property out.
        if (version > 0) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
        }
        return properties;
    }


    private static JSONObject attachDrama(JSONObject properties, DramaItem2 dramaItem) throws JSONException {
        // A null drama item leaves the properties unchanged. The heat number is stored as a string
        // and the drama id as returned.
        if (dramaItem != null && properties != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getHeatNumber()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaId());
        }
        return properties;
    }

    /**
     * Each report funnels through here with the same event name, so the properties alone tell
     * events apart downstream.
     */
    private static void track3(final JSONObject properties) {
        final SensorsDataAPI sensorsData = SensorsDataAPI.sharedInstance();
        final String theEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        sensorsData.track(theEventName, properties);
        if (DebugFlags.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            final String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
