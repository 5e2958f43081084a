/*
 * Adds an external storage directory before the app starts, and records any runtime failure of the
 * app's start-up instead of letting it propagate, so that tests can still build activities.
 */
package com.syvetor.main;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric starts this subclass of the manifest's Application (its "Test" + name rule). A phone has a primary
 * external storage volume, which the app's storage paths ask about at start; Robolectric's host has none until one
 * is added, so it gets one before the app starts. The SDK's start-up stops where a hidden string (empty under the
 * stand-in decoder) names a system service (README: "Hidden strings: the start"); that failure is kept in
 * {@link #startFailure} so that the tests can go on from there.
 */
public class TestMainApplication extends MainApplication {

    /**
     * The field is static so that tests can read it without the instance, and each onCreate resets
     * it, so it holds only the latest start's failure.
     */
    static RuntimeException startFailure;

    @Override
    public void onCreate() {
        ShadowEnvironment.addExternalDir("sdcard");
        startFailure = null;
        try {
            super.onCreate();
        } catch (RuntimeException e) {
            startFailure = e;
        }
    }
}
