// Stand-in for the Alipay SDK's PayTask (not served by the registries): every payment answers "cancelled by the user" unless a test's own call set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_SUCCESS = "9000";
    public static final String STATUS_CANCELLED = "6001";

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payV2 call (e.g. resultStatus 9000 for paid). */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<>(result);
    }

    /**
     * Alipay's shows its payment page; this ignores orderInfo and showLoading, returning a
     * test-set answer once, else resultStatus 6001.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> r = nextResult;
                nextResult = null;
                return r;
            }
        }
        return cancelled();
    }

    public String getVersion() {
        return "0";
    }

    static Map<String, String> cancelled() {
        Map<String, String> r = new HashMap<>();
        r.put("resultStatus", STATUS_CANCELLED);
        r.put("memo", "cancelled");
        r.put("result", "");
        return r;
    }
}
