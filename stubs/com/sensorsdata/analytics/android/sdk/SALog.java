// Stand-in for the Sensors Analytics SDK's SALog (not served by the registries).
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

public class SALog {
    /**
     * Always logs, whatever enableLog says.
     */
    public static void printStackTrace(Exception e) {
        Log.w("SA", e);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
