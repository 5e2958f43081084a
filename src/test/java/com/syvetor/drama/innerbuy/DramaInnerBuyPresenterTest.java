/*
 * Tests the membership poll of DramaInnerBuyPresenter directly, without the screen. The presenter
 * reports to OrderResults, a view that records only the isVip flag of each order. Setup and
 * teardown are borrowed by calling DramaInnerBuyFragmentTest's on an instance of it. That gives
 * the same server, SDK start and returning user, and the original purchase service is restored
 * after PaidAnswer.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DramaInnerBuyView;
import unnamed.DramaItem2;
import unnamed.UserInfo3;

@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyPresenterTest {

    /** The page as the presenter reports to it: each order's outcome. */
    static final class OrderResults implements DramaInnerBuyView {
        /**
         * One entry per orderWithCommodityCallback, in call order. False means the poll ended
         * without finding a membership.
         */
        final List<Boolean> results = new CopyOnWriteArrayList<>();

        @Override public void goodsListCallback(List<? extends UserInfo3.MemberInfo.MemberGoods> goods) { }
        @Override public void carouselDramasCallback(List<? extends DramaItem2> dramas, int centerIndex) { }
        @Override public void orderWithCommodityCallback(boolean isVip, String orderIdOrError) { results.add(isVip); }
    }

    /**
     * Used only for its setup and teardown; its own tests are not run from here.
     */
    private final DramaInnerBuyFragmentTest screen = new DramaInnerBuyFragmentTest();

    @Before
    public void setUp() throws Exception {
        screen.openThePurchaseScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    /**
     * A second paid order on the same page polls the membership again up to 3 times (500 ms apart) before it reports
     * "not a member yet"; a counter left at its first order's count would report after the first check.
     */
    @Test
    public void aSecondPurchasePollsTheMembershipThreeTimesAgain() {
        ComponentManager.getInstance().register(ISyhInnerBuyService.class, new DramaInnerBuyFragmentTest.PaidAnswer());
        OrderResults page = new OrderResults();
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(page);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        presenter.purchase(activity, "101", ISyhInnerBuyService.PayMode.WECHAT);
        DramaInnerBuyFragmentTest.await(() -> page.results.size() == 1);
        // Timing starts after the first report, so took covers only the second order's polling.
        long start = System.currentTimeMillis();
        presenter.purchase(activity, "101", ISyhInnerBuyService.PayMode.WECHAT);
        DramaInnerBuyFragmentTest.await(() -> page.results.size() == 2);
        long took = System.currentTimeMillis() - start;

        // Both orders are paid by PaidAnswer, yet both report that the user is not a member.
        assertEquals(List.of(false, false), page.results);
        // A presenter that reported after its first check would finish well under 1400 ms.
        assertTrue("reported after " + took + " ms", took >= 1400);
    }
}
