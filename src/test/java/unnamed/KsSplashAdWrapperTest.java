/*
 * Drives KsSplashAdWrapper from load to show on a Robolectric activity, recording each listener
 * callback as a word in a list. The shared helper sets up AppBootstrap2, the activity's content
 * view and KsAdSDK, then loads the splash and drains the main looper. Each test then shows either
 * the wrapper itself or a copy made for a later request, and compares the recorded lists. The
 * order of entries is the order in which the callbacks fired.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KsSplashAdWrapperTest {

    /**
     * Maps each callback to one word appended to the given list: onAdLoaded to loaded, onAdShow to
     * show, onAdFailed to failed. A test can then compare a whole sequence with a single equals.
     */
    private static AdListener2 recorder(List<String> events) {
        return new AdListener2() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        };
    }

    /** A Kuaishou splash for the position, loaded through the SDK, to show in the container. */
    private static KsSplashAdWrapper loadedSplash(Activity activity, FrameLayout container, AdListener2 listener) {
        AppBootstrap2.init(activity.getApplication(), AdConfig4.newBuilder().build(), null);
        // The container becomes the activity's content view before anything is loaded, so it is
        // already attached when the splash is shown into it.
        activity.setContentView(container);
        KsAdSDK.init(activity, new SdkConfig.Builder().appId("1").build());
        ViewState viewState = new ViewState();
        // ViewState carries the container the wrapper shows into. The id 5001 is used both as the
        // item's ad id and as the last constructor argument.
        viewState.setContainer(container);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("5001");
        KsSplashAdWrapper loader = new KsSplashAdWrapper(activity, null, item, listener, viewState, "5001");

        loader.prepareLoad();
        shadowOf(Looper.getMainLooper()).idle();
        // Every caller relies on a finished load; failing here points at the load rather than at
        // the later show.
        assertTrue(loader.isLoaded());
        return loader;
    }

    /** A Kuaishou splash loads through the SDK, then shows in the position's container and reports its exposure. */
    @Test
    public void loadsSplashThenShowsItInTheContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        List<String> events = new ArrayList<>();
        KsSplashAdWrapper loader = loadedSplash(activity, container, recorder(events));

        loader.showAd(activity);
        // Showing also completes only once the main looper is drained. After that, the container
        // holds exactly one child and the events are loaded then show, with no failed entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "show"), events);
    }

    /** A loaded splash copied for a later request (as the splash controller shows it) reports to that request's listener. */
    @Test
    public void aCopyForALaterRequestReportsToThatRequestsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> first = new ArrayList<>();
        List<String> later = new ArrayList<>();
        KsSplashAdWrapper loader = loadedSplash(activity, new FrameLayout(activity), recorder(first));

        // copyWith gets the same id 5001 and the second recorder; its two middle arguments are
        // null.
        AdLoader copy = loader.copyWith(activity, null, null, "5001", recorder(later));
        copy.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The first listener heard only the load and the later one only the show, so none of the
        // copy's callbacks fall back to the original listener.
        assertEquals(List.of("loaded"), first);
        assertEquals(List.of("show"), later);
    }
}
