/*
 * Starts the whole app with consent given and shuts LoadingGate. It then launches the auto-closing
 * interstitial page from a caller activity and builds the page from the recorded intent. The test
 * checks that the page, finding no ad, finishes itself and reports exactly one failure to the
 * caller.
 */
package com.syvetor.drama.a.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdListener;
import unnamed.AdLoader2Test;
import unnamed.LoadingGate;

/**
 * The interstitial page (CPOnSPage.launchAutoClose): it opens over the caller, asks for its ad through AdLoader2 and,
 * when no ad comes, closes itself and tells the caller.
 */
// A whole-app start with the consent given: run in the sandbox of the other whole-app start test (AppStartTest), apart
// from tests that set the SDK's static state (AppBootstrap2, ModuleManager) themselves.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CPOnSPageTest {

    /**
     * Reopens the singleton gate so later tests in the same process can load.
     */
    @After
    public void openGate() {
        LoadingGate.getInstance().setLoading(false);
    }

    @Test
    public void interstitialWithoutAdClosesAndTellsCaller() {
        Activity caller = AdLoader2Test.startApp();
        LoadingGate.getInstance().setLoading(true); // a rewarded video is on screen: no other position loads

        List<String> events = new ArrayList<>();
        // launchAutoClose only starts an intent. Under Robolectric the page does not exist until
        // it is built from that intent.
        CPOnSPage.Companion.launchAutoClose(caller, "pos-interstitial", new AdListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
        });
        // Robolectric records the intent instead of launching it. The check is that it targets
        // CPOnSPage.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(CPOnSPage.class.getName(), started.getComponent().getClassName());

        // Building with the recorded intent runs the page through its lifecycle. The idle then
        // lets its ad request fail and the page react to that.
        CPOnSPage page = Robolectric.buildActivity(CPOnSPage.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        // Only "failed" is recorded and never "shown", so no ad reached the screen.
        assertEquals(List.of("failed"), events);
    }
}
