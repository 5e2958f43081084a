package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen asks for an ad through AdLoader2 (→ ComponentManager's ad factory → AdLoaderWrapper → AdController →
 * AdLoadController). A load that gets past the gates below stops in AdLoadController.startAdLoad on a hidden string
 * (the product id, see /work/tools/readme-notes/jads.md), so these tests cover the gates a request passes first.
 */
// A whole-app start with the consent given: run in the sandbox of the other whole-app start test (AppStartTest), apart
// from tests that set the SDK's static state (AppBootstrap2, ModuleManager) themselves.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdLoader2Test {

    /**
     * The app's start with the privacy consent given (what AppStarter.start records). The gates tested here come
     * before the ad SDK's own start, so the SDK steps the start stops before are not needed.
     */
    public static Activity startApp() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserSettings.getInstance().setEnabled();
        return activity;
    }

    @After
    public void openGate() {
        LoadingGate.getInstance().setLoading(false);
    }

    /**
     * While a rewarded video is on screen (the gate AdLoaderWrapper shuts when a reward ad shows), another
     * screen's request is not loaded: its listener hears the failure at once and no ad is ready.
     */
    @Test
    public void requestWhileRewardVideoShowsFailsBackToCaller() {
        Activity activity = startApp();
        assertTrue(UserSettings.getInstance().isPrivacyAccepted());
        LoadingGate.getInstance().setLoading(true);

        List<String> events = new ArrayList<>();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setAdUnitId("pos-feed");
        AdLoader2 loader = new AdLoader2(builder);
        loader.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
        });
        loader.loadAdIfAllowed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failed"), events);
        assertFalse(loader.isAdReady());
    }

    /**
     * A rewarded video's reward, as the ad component reports it to the request's listener (AdLoaderWrapper calls
     * onReward on it when the ad's reward event comes, onVideoFinished when the video is rewarded), reaches the
     * listener the screen gave AdLoader2 (as DramaAdLoadingView's unlock waits for onReward).
     */
    @Test
    public void rewardReportedByAdComponentReachesCaller() {
        Activity activity = startApp();
        List<String> events = new ArrayList<>();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setAdUnitId("pos-reward");
        AdLoader2 loader = new AdLoader2(builder);
        loader.setAdListener(new AdListener() {
            @Override public void onReward() { events.add("reward"); }
            @Override public void onVideoFinished() { events.add("finished"); }
        });

        AdListener componentListener = loader.getAdParam().getListener();
        componentListener.onReward();
        componentListener.onVideoFinished();

        assertEquals(List.of("reward", "finished"), events);
    }

    /**
     * A load that gets no answer in time (another position holds the loading gate, so this one waits in its queue)
     * fails to the caller at the timeout, once; the late answer when the gate opens is swallowed.
     */
    @Test
    public void loadWithoutAnswerTimesOutOnce() {
        Activity activity = startApp();
        LoadingGate.getInstance().beginLoading("pos-other");
        LoadingGate.getInstance().setLoading(true);

        List<String> events = new ArrayList<>();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setAdUnitId("pos-slow");
        AdLoader2 loader = new AdLoader2(builder);
        loader.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
        });
        loader.loadAdWithTimeout(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), events);

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        assertEquals(List.of("failed"), events);

        LoadingGate.getInstance().finishLoading("pos-other"); // the queued load runs now and fails late
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed"), events);
    }

    /** An ad that loads within the timeout but is not shown yet is no failure: the timeout reports none. */
    @Test
    public void adLoadedBeforeTimeoutIsNotReportedAsFailed() {
        Activity activity = startApp();
        LoadingGate.getInstance().beginLoading("pos-other");
        LoadingGate.getInstance().setLoading(true); // the load waits in its queue: the answer below is the ad's

        List<String> events = new ArrayList<>();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setAdUnitId("pos-loaded");
        AdLoader2 loader = new AdLoader2(builder);
        loader.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
        });
        loader.loadAdWithTimeout(3000);
        shadowOf(Looper.getMainLooper()).idle();

        loader.getAdParam().getListener().onAdLoaded();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        assertEquals(List.of("loaded"), events);

        LoadingGate.getInstance().finishLoading("pos-other");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Before the privacy consent a screen's preload (loadAdIfAllowed) asks the ad core for nothing; after it, it does. */
    @Test
    public void preloadWaitsForPrivacyConsent() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingGate.getInstance().setLoading(true); // a load that runs fails at once here, so it shows

        List<String> events = new ArrayList<>();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setAdUnitId("pos-preload");
        AdLoader2 loader = new AdLoader2(builder);
        loader.setAdListener(new AdListener() {
            @Override public void onAdFailed(String msg) { events.add("failed"); }
        });
        loader.loadAdIfAllowed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), events);

        UserSettings.getInstance().setEnabled();
        loader.loadAdIfAllowed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed"), events);
    }
}
