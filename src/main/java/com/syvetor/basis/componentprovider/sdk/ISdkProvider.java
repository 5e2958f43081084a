/*
 * preInit and init receive the same Application and InitConfig; they differ only in when they are
 * called relative to the user's consent.
 */
package com.syvetor.basis.componentprovider.sdk;

import android.app.Application;

import unnamed.InitConfig;

/**
 * The ad SDK as the app starts it: {@link #preInit} with the app's start-up settings before the privacy consent,
 * {@link #init} once it is given; {@link #configure} says which of the two the app is in.
 */
public interface ISdkProvider {

    /** [beforeConsent]: the SDK runs restricted, as before the user agreed to the privacy policy. */
    void configure(Application application, boolean beforeConsent);

    void preInit(Application application, InitConfig config);

    void init(Application application, InitConfig config);

    /** The device id a debug build fixed. */
    void setDeviceId(String deviceId);

    /**
     * The SDK version as an integer code that can be compared numerically; getSDKVersionName gives
     * the readable name.
     */
    int getSDKVersionCode();

    String getSDKVersionName();
}
