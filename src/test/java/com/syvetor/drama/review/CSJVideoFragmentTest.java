/*
 * Checks that the fragment ARouter routes at "/Drama/CSJVideoFragment" builds its draw feed
 * through the content service registered with ComponentManager. ContentService takes that role:
 * when asked for a draw widget, it records the isFullSide flag and hands back the draw fragment
 * built by DPSdk through the given page listener. The test resolves the route with
 * LogisticsCenter.completion, creates the fragment with its no-argument constructor and adds it to
 * a plain FragmentActivity. It then checks that the service was asked once, for a full-side feed,
 * and that the feed is the shell's resumed child in R.id.container.
 */
package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.DrawPageController;

@RunWith(RobolectricTestRunner.class)
public class CSJVideoFragmentTest {

    /** The content service as the content SDK module offers it: its draw feed is the content SDK's (stand-in) draw widget. */
    static final class ContentService implements IThirdGGSdkService, IThirdGGSdkService.DrawService {
        /**
         * One entry per createDrawWidget call, so the list both counts the calls and keeps each
         * flag; [true] means a single call with isFullSide set.
         */
        final List<Boolean> refreshAsked = new ArrayList<>();

        @Override
        public void createDrawWidget(Context activity, boolean isFullSide, int contentWidth, DrawPageController pageController,
                                     Function2<? super Fragment, ? super DrawPageController.PageListener, Unit> pageListener) {
            refreshAsked.add(isFullSide);
            // Refresh is turned on only for a full-side feed. The second argument is null: the
            // shell gets the feed fragment but no page listener.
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
        // Registered before the shell is created, so the shell's request for a draw widget reaches
        // this instance.
        ComponentManager.getInstance().register(IThirdGGSdkService.class, service);

        Postcard postcard = ARouter.getInstance().build("/Drama/CSJVideoFragment");
        // completion only fills in the route's destination class and does not navigate, so the
        // test creates and hosts the fragment itself.
        LogisticsCenter.completion(postcard);
        // Requires a public no-argument constructor on the routed class, as ARouter's own fragment
        // creation does.
        Fragment shell = (Fragment) postcard.getDestination().getDeclaredConstructor().newInstance();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shell).commitNow();
        // Runs the work the shell posts as it starts, so its child feed is committed and resumed
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CSJVideoFragment.class, shell.getClass());
        assertEquals(List.of(true), service.refreshAsked);
        Fragment feed = shell.getChildFragmentManager().findFragmentById(R.id.container);
        // The feed found in R.id.container is also the shell's only child, the first in
        // getFragments, so no other child was added before it.
        assertSame(shell.getChildFragmentManager().getFragments().get(0), feed);
        assertEquals(true, feed.isResumed());
    }
}
