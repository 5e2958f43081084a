/*
 * Starts the whole app with consent given, then shuts LoadingGate so that no position can load. It
 * then drives ACompareLoadCenter through a two-position request. The test checks that the caller
 * gets a single failure once both positions have answered, and that a later show reports an error.
 * The looper is idled after each call because the answers come back on the main thread.
 */
package com.syvetor.drama.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdListener;
import unnamed.AdLoader2Test;
import unnamed.LoadingGate;
import unnamed.ResponseBean;

/**
 * ACompareLoadCenter loads several positions at once and, once every one has answered, tells the caller whether one
 * can be shown. (A load that gets through stops on the hidden product id, jads notes; here no position loads.)
 */
// A whole-app start with the consent given: run in the sandbox of the other whole-app start test (AppStartTest), apart
// from tests that set the SDK's static state (AppBootstrap2, ModuleManager) themselves.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ACompareLoadCenterTest {

    /**
     * LoadingGate is a singleton. Leaving it shut would keep positions from loading in every test
     * that runs after this one in the same process.
     */
    @After
    public void openGate() {
        LoadingGate.getInstance().setLoading(false);
    }

    /** Two positions that both fail: the caller hears one failure after the last answer, and showing gives an error. */
    @Test
    public void noPositionLoadedTellsCallerOnceAndShowFails() {
        Activity activity = AdLoader2Test.startApp();
        LoadingGate.getInstance().setLoading(true); // a rewarded video is on screen: other positions don't load

        List<String> events = new ArrayList<>();
        ACompareLoadCenter.Request2 request = new ACompareLoadCenter.Request2();
        request.setActivity(activity);
        // A LinkedHashMap keeps pos-a ahead of pos-b, so the positions are handed over in a fixed
        // order.
        Map<String, ACompareLoadCenter.Request2.Ratio> ratios = new LinkedHashMap<>();
        ACompareLoadCenter.Request2.Ratio a = new ACompareLoadCenter.Request2.Ratio();
        a.setValue(1.0);
        ACompareLoadCenter.Request2.Ratio b = new ACompareLoadCenter.Request2.Ratio();
        b.setValue(1.5);
        ratios.put("pos-a", a);
        ratios.put("pos-b", b);
        request.setRatios(ratios);
        // Only three callbacks are overridden; any other AdListener method keeps its default body
        // and records nothing.
        request.setCallback(new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdError(ResponseBean errorInfo) { events.add("error " + errorInfo.getCode()); }
        });

        // Schedules loads for both positions. With the gate shut, neither brings an ad.
        ACompareLoadCenter.Companion.getInstance().scheduleLoad(request, 60_000L);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one "failed": both positions failed, yet the caller heard only once, after the
        // last answer.
        assertEquals(List.of("failed"), events);

        // Showing when no position loaded calls onAdError, whose ResponseBean carries code -1. It
        // is appended after the earlier failure.
        ACompareLoadCenter.Companion.getInstance().showEntry(request);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed", "error -1"), events);
    }
}
