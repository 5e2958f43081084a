// Stand-in for the Pangle content (DP) SDK's entry point (vendor SDK, not served by the registries): init/start answer on the main thread; factory() serves a small built-in drama catalogue.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DPSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    private static Context appContext;
    private static String configName;
    private static DPSdkConfig config;
    private static volatile boolean started;
    private static final IDPWidgetFactory FACTORY = new DPWidgetFactoryImpl();

    public static void init(Context context, String name, DPSdkConfig sdkConfig) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        configName = name;
        config = sdkConfig;
    }

    public static void start(StartListener listener) {
        // Succeeds whenever init() ran; the real start can still fail after init.
        final boolean ok = appContext != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            started = ok;
            if (listener != null) {
                listener.onStartComplete(ok, ok ? "success" : "init() not called");
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    /**
     * Fixed "0"; the real SDK returns its version string.
     */
    public static String getVersion() {
        return "0";
    }
}
