// Stand-in for the Sensors Analytics SDK's fragment page-view hooks (not served by the registries): records page views as events.
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTrackHelper {
    public static void onFragmentViewCreated(Object fragment, View root, Bundle savedInstanceState) { }

    /**
     * Every resume is tracked, with none of the SDK's checks of whether autotracking is on or the
     * fragment is visible.
     */
    public static void trackFragmentResume(Object fragment) {
        JSONObject p = new JSONObject();
        try {
            p.put("$screen_name", fragment.getClass().getName());
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppViewScreen", p);
    }

    public static void trackFragmentPause(Object fragment) { }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) { }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) { }
}
