// Stand-in for the Alipay SDK's AuthTask (not served by the registries): sign-in answers "cancelled by the user" unless a test's own call set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static Map<String, String> nextResult;

    public AuthTask(Activity activity) {
    }

    /** For tests only: the answer of the next authV2 call. */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<>(result);
    }

    /**
     * Alipay's shows its sign-in; this ignores both arguments, returning a test-set answer once,
     * else cancelled.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        synchronized (AuthTask.class) {
            if (nextResult != null) {
                Map<String, String> r = nextResult;
                nextResult = null;
                return r;
            }
        }
        return PayTask.cancelled();
    }
}
