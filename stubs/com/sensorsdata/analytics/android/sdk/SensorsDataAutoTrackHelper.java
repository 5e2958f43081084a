// Stand-in for the Sensors Analytics SDK's auto-track hooks (not served by the registries): the web calls do what the hooked WebView call did; clicks are recorded as events.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class SensorsDataAutoTrackHelper {

    /**
     * Records only the view's id and class name; the Sensors SDK also adds details such as the
     * element's text and screen.
     */
    public static void trackViewOnClick(View view) {
        if (view == null) {
            return;
        }
        JSONObject p = new JSONObject();
        try {
            p.put("element_id", view.getId());
            p.put("element_type", view.getClass().getSimpleName());
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", p);
    }

    public static void trackListView(android.widget.AdapterView<?> parent, View view, int position) {
        JSONObject p = new JSONObject();
        try {
            p.put("element_position", position);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", p);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        JSONObject p = new JSONObject();
        try {
            p.put("element_position", which);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", p);
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
        SensorsDataAPI.sharedInstance().track("$AppClick", null);
    }

    public static void loadUrl2(View webView, String url) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url);
        }
    }

    public static void loadUrl2(View webView, String url, Map<String, String> headers) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url, headers);
        }
    }

    public static void postUrl2(View webView, String url, byte[] postData) {
        if (webView instanceof WebView) {
            ((WebView) webView).postUrl(url, postData);
        }
    }
}
