/*
 * Runs under Robolectric and brings up the app's components and the content SDK in the same order
 * the app uses after consent. It then checks three answers: the catalogue the drama component
 * returns, the detail widget for one drama, and the draw feed that the routed shell fragment
 * shows. The @Before step must run first because every test reads from the SDK it starts. Each
 * test hands a Kotlin callback that fills an AtomicReference, then drives the main looper until
 * the reference is set. The callbacks return Unit.INSTANCE because they implement Kotlin function
 * types.
 */
package com.hh.pangle.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.syvetor.drama.R;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import unnamed.DramaDetailListener;
import unnamed.DramaDetailView;
import unnamed.DramaItem;
import unnamed.UserSettings;

/**
 * The content SDK provider the app routes at "/thridAd/provider/thridAdSdk", as ComponentManager hands it to
 * DataCenter, the play screen and the draw feed, answering from the content SDK (stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdGGSdkServiceTest {

    /**
     * The Robolectric application; it is passed as the Context to every SDK and component call in
     * this class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTheContentSdkAsTheAppDoesAfterConsent() {
        // The app's start stops before AppStarter.startServices and initContent (see TestMainApplication):
        // the user accepts the privacy policy, the components start (startServices), then initContent runs
        // through the route as AppStarter.initContent calls it.
        UserSettings.getInstance().setPrivacyAccepted(true);
        ComponentManager.getInstance().getServiceProvider().start();
        ((IThirdGGSdkService) ARouter.getInstance().build("/thridAd/provider/thridAdSdk").navigation()).initContent(app);
        shadowOf(Looper.getMainLooper()).idle(); // the content SDK's start answers on the main thread
    }

    /** Runs the main looper (its delayed retries too) until the answer comes. */
    static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // The budget is ten seconds of wall time. On timeout the method returns null, so the
        // caller's assertNotNull fails instead of the test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Each pass moves the looper's clock 50 ms and runs whatever is due in that window,
            // which is how delayed retries get to fire. The 10 ms sleep gives work on other
            // threads real time to post its answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void theDramaComponentAnswersWithTheContentSdksCatalogue() throws Exception {
        // Stays null until the callback runs. await treats null as "no answer yet", so a catalogue
        // delivered as null would look like a timeout.
        AtomicReference<List<? extends DramaItem>> catalogue = new AtomicReference<>();
        ComponentManager.getInstance().getDramaComponent().requestDramaItems(app, items -> {
            catalogue.set(items);
            return Unit.INSTANCE;
        });

        List<? extends DramaItem> dramas = await(catalogue);
        assertNotNull(dramas);
        assertFalse(dramas.isEmpty());
        for (DramaItem drama : dramas) {
            // Every item must carry a positive id, a title and the content SDK's own drama object.
            assertTrue(drama.id > 0);
            assertNotNull(drama.title);
            assertNotNull(drama.csjDPDrama);
        }
    }

    @Test
    public void aDramaOfTheCatalogueGetsItsDetailWidgetAtItsEpisode() throws Exception {
        AtomicReference<DramaItem> found = new AtomicReference<>();
        IThirdGGSdkService.DramaService dramas = ComponentManager.getInstance().getDramaService();
        dramas.requestDramaItems(app, items -> {
            // Needs at least two dramas in the catalogue. The lookup by id is nested inside the
            // catalogue callback, so it runs only once the catalogue has arrived.
            long id = items.get(1).id;
            dramas.loadDramaById(app, id, item -> {
                found.set(item);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        DramaItem drama = await(found);
        assertNotNull(drama);
        // Asks for the widget to open at index 2. The last assertion checks that the view reports
        // this same index back.
        drama.current = 2;

        AtomicReference<DramaDetailView> detail = new AtomicReference<>();
        // The anonymous DramaDetailListener overrides nothing, which compiles only if every method
        // of the interface has a default body.
        dramas.createDramaDetail(app, drama, 0, 0, null, new DramaDetailListener() { }, view -> {
            detail.set(view);
            return Unit.INSTANCE;
        });
        DramaDetailView view = await(detail);
        assertNotNull(view);
        assertNotNull(view.getFragment());
        assertEquals(2, view.getCurrentDramaIndex());
    }

    @Test
    public void theDrawFeedShellShowsTheContentSdksDrawFragment() throws Exception {
        Postcard postcard = ARouter.getInstance().build("/Drama/CSJVideoFragment");
        // completion resolves the path against the route table and fills in the destination class.
        // Without it, getDestination has nothing to return.
        LogisticsCenter.completion(postcard);
        // Built by reflection through its no-argument constructor, the same way a route target is
        // created.
        Fragment shell = (Fragment) postcard.getDestination().getDeclaredConstructor().newInstance();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the shell synchronously, so its child fragment manager exists before
        // the polling starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shell).commitNow();

        AtomicReference<Fragment> feed = new AtomicReference<>();
        long end = System.currentTimeMillis() + 10000;
        // Polls by lookup rather than through await, because the feed appears as a child fragment
        // in R.id.container and no callback reports it.
        while (feed.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            feed.set(shell.getChildFragmentManager().findFragmentById(R.id.container));
        }
        assertNotNull(feed.get());
        // Compares classes against the fragment of a freshly made draw widget with default params.
        // This pins the feed to the SDK's draw fragment type without needing the same instance.
        assertEquals(DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()).getFragment().getClass(), feed.get().getClass());
        // Resumed only if the shell added the feed under a host that itself reached the resumed
        // state.
        assertTrue(feed.get().isResumed());
    }
}
