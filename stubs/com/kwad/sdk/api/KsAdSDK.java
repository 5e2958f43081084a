// Stand-in for the Kuaishou ad/content SDK's entry point (vendor SDK, not served by the registries).
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static volatile KsLoadManager loadManager;
    private static volatile boolean personalRecommend = true;
    private static volatile SdkConfig config;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        loadManager = new KsLoadManagerImpl(app);
        return true;
    }

    /** Null until init(), as in the SDK. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }

    public static void pauseCurrentPlayer() {
        KsContentPage.pauseAll();
    }

    public static void resumeCurrentPlayer() {
        KsContentPage.resumeAll();
    }
}
