/*
 * Runs GdtInterstitialAdapter against the SDK started in the @Before step with a default host
 * config. prepareLoad loads on an open activity, and showAd then reports the show. With only the
 * application context and no open activity, the load fails. The recorder turns each callback into
 * a word, so the order of events can be compared as a list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GdtInterstitialAdapterTest {

    @Before
    public void startSdk() {
        // the app's start hands the SDK its host config (SdkStarter)
        AppBootstrap2.init(RuntimeEnvironment.getApplication(), AdConfig4.newBuilder().build(), null);
    }

    /**
     * Only the ad id is set on the position item.
     */
    private static PositionConfigBean.PositionConfigItem item() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("gdt-9");
        return item;
    }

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

    /** A GDT interstitial loads on the page, takes the price the SDK answers, and reports its exposure once shown. */
    @Test
    public void loadsOnThePageThenShowsAndReportsExposure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        GdtInterstitialAdapter loader = new GdtInterstitialAdapter(activity, null, item(), recorder(events), new ViewState(), "pos-1");

        loader.prepareLoad();
        // Load results arrive through the main looper, so it is idled before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isLoaded());

        loader.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one load and one show, in that order: showing does not repeat the load callback.
        assertEquals(List.of("loaded", "show"), events);
    }

    /** Without a page to show on, the load fails at once and the listener hears it. */
    @Test
    public void withoutAPageTheLoadFails() {
        // no page left open by an earlier test
        ActivityUtils.finishAllActivities();
        List<String> events = new ArrayList<>();
        // The application context is passed where the other test passes an activity.
        GdtInterstitialAdapter loader = new GdtInterstitialAdapter(RuntimeEnvironment.getApplication(), null, item(),
                recorder(events), new ViewState(), "pos-1");

        loader.prepareLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isFailed());
        assertFalse(loader.isLoaded());
        // The failure is the only event; no load was reported before it.
        assertEquals(List.of("failed"), events);
    }
}
