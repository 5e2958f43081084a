package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A load through AdController2 (its load timeout), started as AdLoader2Test starts the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdController2Test {

    @After
    public void openGate() {
        LoadingGate.getInstance().setLoading(false);
    }

    /**
     * An ad that loads within the timeout but is not shown yet is no failure: the timeout reports no error, and the
     * ad's later close reaches the caller.
     */
    @Test
    public void adLoadedBeforeTimeoutIsNotReportedAsError() {
        Activity activity = AdLoader2Test.startApp();
        LoadingGate.getInstance().beginLoading("pos-other");
        LoadingGate.getInstance().setLoading(true); // the load waits in its queue: the answer below is the ad's

        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "pos-retry", new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onError(String msg) { events.add("error"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        controller.scheduleRetry(3000);
        shadowOf(Looper.getMainLooper()).idle();

        AdListener componentListener = controller.getRequest().getListener();
        componentListener.onAdLoaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        componentListener.onAdClosed();

        assertEquals(List.of("loaded", "closed"), events);
        LoadingGate.getInstance().finishLoading("pos-other");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
