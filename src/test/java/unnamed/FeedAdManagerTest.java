/*
 * Swaps in a factory that builds RecordingComponents, each of which records the listener, the
 * activity it is shown in and its request. Driving FeedAdManager.loadAd against these checks three
 * things. A loaded ad is reported to the page and rendered into its container. A second load for
 * the same slot reuses its component. restoreVisibility makes the next load build a new one. Each
 * test registers its own factory in the same way before building the manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedAdManagerTest {

    /** A feed ad component that records what the manager asks of it. */
    static class RecordingComponent implements AdComponent {
        /**
         * The request the factory was called with, through which the test reaches the container
         * the manager rendered into.
         */
        final AdRequestBuilder request;
        /**
         * Set by the manager; the test calls it to play the ad SDK's answers.
         */
        AdListener listener;
        /**
         * Null until show is called.
         */
        Activity shownIn;

        RecordingComponent(AdRequestBuilder request) {
            this.request = request;
        }

        @Override public void load() { }
        @Override public void request() { }
        @Override public void show(Activity activity) { shownIn = activity; }
        /**
         * Reports ready once a listener has been set.
         */
        @Override public boolean isReady() { return listener != null; }
        @Override public void reset() { }
        @Override public AdState getState() { return null; }
        @Override public AdRequestBuilder getRequestBuilder() { return request; }
        @Override public void setListener(AdListener listener) { this.listener = listener; }
        @Override public void pause() { }
        @Override public void resume() { }
        @Override public void destroy() { }
    }

    @Test
    public void loadedFeedAdIsReportedToThePageAndRenderedIntoItsContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdContainerView page = new FeedAdContainerView(activity);
        List<RecordingComponent> built = new ArrayList<>();
        ComponentManager.ComponentManagerInstance.getInstance().register(AdComponentFactory.class, request -> {
            RecordingComponent component = new RecordingComponent(request);
            built.add(component);
            return component;
        });
        List<String> results = new ArrayList<>();

        FeedAdManager manager = new FeedAdManager(page, activity);
        // Empty params stand for the default slot; results::add collects whatever the manager
        // reports back.
        AdComponent component = manager.loadAd(new JSONObject(), results::add);

        // The load builds one component and returns that same component, and nothing is reported
        // until the ad answers.
        assertEquals(1, built.size());
        assertSame(built.get(0), component);
        assertTrue(results.isEmpty());

        // Plays the SDK's "loaded" answer through the listener the manager set.
        built.get(0).listener.onAdLoaded();

        // After loading, a result reaches the page and the component is shown in the activity. Its
        // request's container has been attached directly under the page view.
        assertFalse(results.isEmpty());
        assertSame(activity, built.get(0).shownIn);
        assertSame(page, built.get(0).request.getContainer().getParent());
    }

    @Test
    public void secondLoadForTheSameSlotReusesItsComponent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<RecordingComponent> built = new ArrayList<>();
        ComponentManager.ComponentManagerInstance.getInstance().register(AdComponentFactory.class, request -> {
            RecordingComponent component = new RecordingComponent(request);
            built.add(component);
            return component;
        });
        FeedAdManager manager = new FeedAdManager(new FeedAdContainerView(activity), activity);

        // A null result callback is enough here, since only the returned components are compared.
        AdComponent first = manager.loadAd(new JSONObject(), null);
        AdComponent second = manager.loadAd(new JSONObject(), null);

        // Only one component is built: the second call with the same params gets back the first.
        assertEquals(1, built.size());
        assertSame(first, second);
    }

    @Test
    public void loadAfterRestoreVisibilityBuildsAFreshComponent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<RecordingComponent> built = new ArrayList<>();
        ComponentManager.ComponentManagerInstance.getInstance().register(AdComponentFactory.class, request -> {
            RecordingComponent component = new RecordingComponent(request);
            built.add(component);
            return component;
        });
        FeedAdManager manager = new FeedAdManager(new FeedAdContainerView(activity), activity);

        AdComponent first = manager.loadAd(new JSONObject(), null);
        // restoreVisibility with the same params drops the slot's component, so the next load
        // builds a second one.
        manager.restoreVisibility(new JSONObject());
        AdComponent second = manager.loadAd(new JSONObject(), null);

        assertEquals(2, built.size());
        assertNotSame(first, second);
    }
}
