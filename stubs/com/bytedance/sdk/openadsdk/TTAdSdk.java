// Stand-in for the Pangle/CSJ ad SDK's entry point (vendor SDK, not served by the registries).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile TTAdConfig config;
    private static volatile boolean initSuccess;

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        MANAGER.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Success here needs only a context stored by init(), and the config is not checked, whereas
     * the real SDK can fail start for a bad app id.
     */
    public static void start(final Callback callback) {
        StubAdSupport.post(() -> {
            initSuccess = MANAGER.context != null;
            if (callback == null) {
                return;
            }
            if (initSuccess) {
                callback.success();
            } else {
                callback.fail(4000, "init() not called");
            }
        });
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config == null) {
            config = adConfig;
        } else if (adConfig != null && adConfig.getData() != null) {
            config.data = adConfig.getData();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdConfig getConfig() {
        return config;
    }
}
