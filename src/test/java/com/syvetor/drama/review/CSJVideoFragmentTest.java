/*
 * Robolectric tests for the drama module's content pages. A fake content service is registered
 * with ComponentManager, so each page under test gets its draw feed or news channels from it. The
 * draw-feed test resolves the page through its ARouter route, attaches it to a fresh activity and
 * checks the child fragment the page ends up with. The news tests share tabsAfterBackStackReturn,
 * which shows a page, covers it with another and pops back, and then count the tabs. resetSdk runs
 * after every test and at the start of startSdk, so AppBootstrap2's static fields never carry over
 * between tests.
 */
package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.drama.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.AdConfig4;
import unnamed.AppBootstrap2;
import unnamed.AppInfoProvider;
import unnamed.ContentParams;
import unnamed.DrawPageController;
import unnamed.NewsRequestParams;

@RunWith(RobolectricTestRunner.class)
public class CSJVideoFragmentTest {

    /**
     * The content service as the content SDK module offers it: its draw feed is the content SDK's (stand-in) draw widget;
     * its news channels are those the request's (hidden) type would list, each "title" + separator + "channel", where the
     * hidden separator is empty.
     */
    static final class ContentService implements IThirdGGSdkService, IThirdGGSdkService.DrawService, IThirdGGSdkService.NewsService {
        /**
         * Records the isFullSide flag of each createDrawWidget call, in call order; the draw test
         * expects exactly one call, with true.
         */
        final List<Boolean> refreshAsked = new ArrayList<>();
        /**
         * The channel list that every loadNewsChannels call answers; the news tab test compares
         * the tab count with its size, two.
         */
        final List<String> channels = List.of("ab", "cd");

        @Override
        public void loadNewsChannels(Context context, NewsRequestParams params, Function1<? super List<String>, Unit> callback) {
            // Invokes the callback synchronously with the same two-entry list on every call, so a
            // page that loads its channels more than once gets the same channels each time.
            callback.invoke(channels);
        }

        @Override
        public void showNewsTabs(Context context, ContentParams contentParams, Function1<? super Fragment, Unit> pageListener) { }

        @Override
        public void showNewsOneTab(Context context, String channelId, ContentParams contentParams,
                                   Function1<? super Fragment, Unit> pageListener) { }

        @Override
        public void createDrawWidget(Context activity, boolean isFullSide, int contentWidth, DrawPageController pageController,
                                     Function2<? super Fragment, ? super DrawPageController.PageListener, Unit> pageListener) {
            refreshAsked.add(isFullSide);
            // Hands the caller the draw widget's fragment with refresh enabled only when full-side
            // was asked, and passes null as the page listener.
            pageListener.invoke(DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().enableRefresh(isFullSide)).getFragment(), null);
        }

        @Override
        public void showDrawFragment(Fragment activity, boolean isFullSide, int topPadding) { }

        @Override
        public String getSdkName() { return "content"; }

        @Override
        public String getSdkTag() { return "content"; }

        @Override
        public int getVersionCode() { return 1; }

        @Override
        public void registerSdk() { }

        @Override
        public void initContent(Context context) { }

        @Override
        public boolean getPersonRec() { return false; }

        @Override
        public void setPersonalRec(boolean isRec) { }

        @Override
        public void updateDramaState(Context context, long timestamp) { }

        @Override
        public void init(Context context) { }
    }

    @Test
    public void theDrawFeedShellOpensByItsRouteAndShowsTheContentServicesDrawFeed() throws Exception {
        ContentService service = new ContentService();
        ComponentManager.getInstance().register(IThirdGGSdkService.class, service);

        // Building the postcard and completing it through LogisticsCenter resolves the route to
        // its destination class without navigating, so the test can instantiate the page itself
        // through its no-argument constructor.
        Postcard postcard = ARouter.getInstance().build("/Drama/CSJVideoFragment");
        LogisticsCenter.completion(postcard);
        Fragment shell = (Fragment) postcard.getDestination().getDeclaredConstructor().newInstance();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the page synchronously, and the idle afterwards runs whatever the
        // page posted to the main looper before the assertions read its children.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shell).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CSJVideoFragment.class, shell.getClass());
        // Exactly one createDrawWidget call, with isFullSide true: the page asked for its feed
        // once and full-side.
        assertEquals(List.of(true), service.refreshAsked);
        Fragment feed = shell.getChildFragmentManager().findFragmentById(R.id.container);
        // The fragment found in R.id.container must also be the first of the page's child
        // fragments.
        assertSame(shell.getChildFragmentManager().getFragments().get(0), feed);
        assertEquals(true, feed.isResumed());
    }

    /** The SDK's environment, as SdkStarter.preInit hands it over; the news tab bar asks it for the app id. */
    private void startSdk() throws Exception {
        resetSdk();
        AppBootstrap2.init(RuntimeEnvironment.getApplication(), AdConfig4.newBuilder().build(),
                new AppInfoProvider(RuntimeEnvironment.getApplication()));
    }

    @After
    public void resetSdk() throws Exception {
        // Clears AppBootstrap2's four static fields by reflection, setting initialized to false
        // and the others to null. The names must match the declared fields, or getDeclaredField
        // throws NoSuchFieldException and the test fails.
        for (String name : new String[]{"application", "hostConfig", "environment", "initialized"}) {
            Field field = AppBootstrap2.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("initialized") ? (Object) false : null);
        }
    }

    /** Shows [page] in a new activity, opens another page over it and comes back; answers the tab bar shown then. */
    private static TabLayout tabsAfterBackStackReturn(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // replace with addToBackStack destroys the page's view but keeps the page in the manager;
        // popBackStackImmediate then creates a new view on the same instance, so the page goes
        // through view creation twice.
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the tab bar from the view created after the pop, not from the first one.
        return page.requireView().findViewById(R.id.news_top_tab);
    }

    @Test
    public void theNewsTabBarShowsEachChannelOnceAfterComingBackFromTheBackStack() throws Exception {
        ContentService service = new ContentService();
        ComponentManager.getInstance().register(IThirdGGSdkService.class, service);
        // The service is registered first; startSdk then clears any AppBootstrap2 state an earlier
        // test left before initialising it again.
        startSdk();

        TabLayout tabs = tabsAfterBackStackReturn(TabBaiduNewsFragment.newInstance());

        // Exactly one tab per channel, two in all, even though the page's view was created twice.
        assertEquals(service.channels.size(), tabs.getTabCount());
    }

    @Test
    public void theFixedNewsTabBarShowsEachTabOnceAfterComingBackFromTheBackStack() {
        ComponentManager.getInstance().register(IThirdGGSdkService.class, new ContentService());

        TabLayout tabs = tabsAfterBackStackReturn(TabNewsFragment.newInstance());

        assertEquals(11, tabs.getTabCount()); // its eleven fixed tabs
    }
}
