/*
 * Replaces the ad component factory with one that records each request's listener and returns an
 * inert proxy component. Calling those listeners plays the ad SDK's answers by hand. The test
 * loads a primary and a secondary position through FallbackAdLoader, reports the primary loaded
 * and then the secondary failed, and expects exactly one load callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FallbackAdLoaderTest {

    /** The listeners of the ads FallbackAdLoader asks for, primary first. */
    private final List<AdListener> adListeners = new ArrayList<>();
    /**
     * The app's own factory, kept so teardown can register it again.
     */
    private AdComponentFactory appFactory;

    /** Ad components that load nothing by themselves: the test plays their SDK's answers through their listeners. */
    @Before
    public void standInAds() {
        appFactory = ComponentManager.getInstance().getAdFactory();
        // Listeners are added in request order, so index 0 is the primary and index 1 the
        // secondary.
        ComponentManager.getInstance().register(AdComponentFactory.class, request -> {
            adListeners.add(request.getListener());
            // The proxy returns false for boolean methods and null for any other.
            return (AdComponent) Proxy.newProxyInstance(AdComponent.class.getClassLoader(), new Class<?>[]{AdComponent.class},
                    (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        });
    }

    @After
    public void appAds() {
        ComponentManager.getInstance().register(AdComponentFactory.class, appFactory);
    }

    /** The primary ad loads and is reported; the secondary's failure after it reports no second load. */
    @Test
    public void secondaryFailureAfterPrimaryLoadReportsOneLoad() {
        Context app = RuntimeEnvironment.getApplication();
        AtomicInteger loads = new AtomicInteger();
        FallbackAdLoader fallback = new FallbackAdLoader();
        fallback.setListener(new FallbackAdLoader.AdStatusListener() {
            @Override public void onAdLoaded() { loads.incrementAndGet(); }
            @Override public void onStatusShown() { }
            @Override public void onStatusReady() { }
            @Override public void onStatusDismissed() { }
            @Override public void onStatusClosed() { }
            @Override public void onStatusVisibility(boolean isReady) { }
        });
        fallback.load(app, "primary", "secondary", new FrameLayout(app));

        // The primary's load comes first, so the secondary's failure arrives after it.
        adListeners.get(0).onAdLoaded();
        adListeners.get(1).onAdFailed("no fill");

        // The count stays at 1: the later failure must not add a second load.
        assertEquals(1, loads.get());
    }
}
