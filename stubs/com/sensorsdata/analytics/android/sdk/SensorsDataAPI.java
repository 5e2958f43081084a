// Stand-in for the Sensors Analytics SDK (not served by the registries): keeps tracked events in memory, sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private static final int MAX_EVENTS = 500;

    private SAConfigOptions options;
    private boolean dataCollectEnabled = true;
    private String distinctId;
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    /**
     * Events stay in this in-memory list, capped at the newest 500, and are never sent; the SDK
     * stores them and uploads them to serverUrl.
     */
    private final List<JSONObject> events = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        INSTANCE.dataCollectEnabled = options == null || !options.isDataCollectDisabled();
    }

    public synchronized void enableDataCollect() {
        dataCollectEnabled = true;
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    /** Forgets the signed-in user: later events carry no distinct id. */
    public synchronized void logout() {
        distinctId = null;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties, true);
    }

    public synchronized void profileSet(JSONObject properties) {
        copy(properties, profile, true);
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        copy(properties, profile, false);
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (!dataCollectEnabled) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("time", System.currentTimeMillis());
            if (distinctId != null) {
                event.put("distinct_id", distinctId);
            }
            JSONObject props = new JSONObject();
            copy(superProperties, props, true);
            copy(properties, props, true);
            event.put("properties", props);
        } catch (JSONException ignored) {
        }
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(event);
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<JSONObject> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    /**
     * Empty here; the SDK adds a JavaScript bridge to the WebView so its pages' events go through
     * the app.
     */
    public void showUpWebView(View webView, boolean isSupportJellyBean, boolean enableVerify) {
    }

    private static void copy(JSONObject from, JSONObject to, boolean overwrite) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            if (!overwrite && to.has(k)) {
                continue;
            }
            try {
                to.put(k, from.opt(k));
            } catch (JSONException ignored) {
            }
        }
    }
}
