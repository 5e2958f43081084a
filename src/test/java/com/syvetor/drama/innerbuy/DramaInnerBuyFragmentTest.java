/*
 * Drives the membership purchase screen end to end against a local DramaStandInServer. Setup
 * points the app at that server, starts the SDK's modules, stores a returning user, opens
 * MainActivity and fetches the user's account data. Tests open the screen by its ARouter route
 * with showScreen and wait for its goods with await. They then pay either through the SDK's own
 * purchase service, checking only the order request it sends, or through PaidAnswer registered in
 * its place. closedPaid is shared with the screen's host callback, and stop registers the original
 * service again after every test.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.stub.DramaStandInServer;
import com.syvetor.main.MainActivity;
import com.talratra.guang.convert.Convert;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.AppPrefs;
import kotlin.Unit;
import unnamed.DebugFlags;
import unnamed.DeviceInfoCollector;
import unnamed.HashUtils;
import unnamed.InitConfig;
import unnamed.InnerBuyService;
import unnamed.MmkvManager;
import unnamed.ResultCallback3;
import unnamed.StringDecoder;
import unnamed.UserInfo2;
import unnamed.UserSettings;
import unnamed.Volley;

@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyFragmentTest {

    /**
     * A new server is started in every setup; its catalogue decides which goods and which
     * membership type it answers with.
     */
    private DramaStandInServer server;
    /**
     * Filled with two goods in setup. The paid test changes memberType after the server has
     * started and relies on the later answers showing it.
     */
    private final DramaStandInServer.Catalogue catalogue = new DramaStandInServer.Catalogue();
    private MainActivity activity;
    /**
     * The service the SDK registered, kept so that stop can register it back after a test has
     * swapped in PaidAnswer.
     */
    private ISyhInnerBuyService purchaseService;
    /**
     * Null until the screen's host callback runs, then the isPayed value that callback was given.
     */
    private final AtomicReference<Boolean> closedPaid = new AtomicReference<>();

    @Before
    public void openThePurchaseScreen() throws Exception {
        // The device's uptime grows from test to test as on a phone (the data center drops answers older than the
        // last one it saved, by uptime; Robolectric starts each test's clock afresh).
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()));
        // Goods 101 and 102. Month comes first, so it is the one shown selected and the one bought
        // in the paid test ("101x1").
        catalogue.memberGoods.add(new DramaStandInServer.MemberGoods("101", "month", "19.9", 1, 2));
        catalogue.memberGoods.add(new DramaStandInServer.MemberGoods("102", "year", "99", 1, 2));
        server = DramaStandInServer.start(catalogue);
        // Stores the server's base URL in the preferences cache so the app's requests go to this
        // test's server.
        AppPrefs.getInstance().setCacheValue(server.baseUrl());
        // The SDK start stops at AppStarter.setup (README); its later steps that start the SDK's modules (the
        // purchase service among them), through the app's own component entries as startApp calls them: the SDK
        // init (the module aliases) and the module start. (initComponents' preInit is left out: the manifest holds
        // no meta-data, which AdConfigManager reads.)
        Application app = RuntimeEnvironment.getApplication();
        InitConfig config = new InitConfig();
        config.mainActivityClass = MainActivity.class;
        ComponentManager components = ComponentManager.getInstance();
        // The order matters: configure first, then the SDK init with MainActivity as the main
        // class, then the module start that registers the services read further down.
        components.getSdkProvider().configure(app, false);
        components.getSdkProvider().init(app, config);
        components.getModuleProvider().init(app);
        // A debug build (the server-host preference is read in debug builds) with the debug panel's channel code stored.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        UserSettings.getInstance().saveConfigNumber(1);
        // A returning user: the device login of an earlier run is stored where the account manager reads it (a fresh
        // device login can't be read here: its response charset is a hidden string).
        UserInfo2 user = new UserInfo2();
        user.userId = "u1";
        // The key of the stored login ends with the MD5 hex of this identifier, which is taken
        // under the current debug flag.
        String deviceId = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        MmkvManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(deviceId), JSON.toJSON(user).toString());
        components.getProvider().getUserInfo();
        purchaseService = components.getSyhInnerBuyService();
        // The activity is built only after the modules and the user are in place; setup takes it
        // through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        refetchUserData();
    }

    /** The user's data fetched afresh from this test's server (the data center keeps what an earlier test fetched). */
    void refetchUserData() {
        // Null while the fetch is pending, then its success flag. The wait ends on any answer, and
        // the assert then demands success.
        AtomicReference<Boolean> done = new AtomicReference<>();
        DataCenter.Companion.getInstance().fetchAccountData(ok -> {
            done.set(ok);
            // The Kotlin callback's Java form must return a value, hence Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        await(() -> done.get() != null);
        assertEquals(Boolean.TRUE, done.get());
    }

    @After
    public void stop() {
        // Registers the original purchase service again so a PaidAnswer set by one test does not
        // carry over into the next one; the server is stopped afterwards.
        ComponentManager.getInstance().register(ISyhInnerBuyService.class, purchaseService);
        server.stop();
    }

    /** The purchase screen by its route, hosted as the main page hosts it; its host hears whether the user paid. */
    private AbDramaInnerBuyFragment<?> showScreen() {
        // ARouter returns the fragment registered for this path. The cast fails if that fragment
        // is not an AbDramaInnerBuyFragment.
        AbDramaInnerBuyFragment<?> screen =
                (AbDramaInnerBuyFragment<?>) ARouter.getInstance().build("/Drama/DramaInnerBuyFragment").navigation();
        // The callback is set before the commit so it is in place for any result the screen
        // reports.
        screen.setMInnerBuyCallback((fragment, isPayed) -> closedPaid.set(isPayed));
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // method returns.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fra_container, screen).commitNow();
        return screen;
    }

    /**
     * Polls the condition for up to 15 seconds of wall time. Each round runs main-looper tasks due
     * within the next 20 ms and then sleeps 20 ms so that network threads can answer. On timeout
     * it returns without failing and leaves the caller's assertions to fail. The final idle runs
     * whatever the last answer posted.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The purchase activity by its route: ARouter's interceptor service (registered at start) lets it through. */
    @Test
    public void theActivityRouteStartsThePurchaseActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Drops intents queued by MainActivity's start so the next started activity is the one
        // from this navigation.
        shadowOf(app).clearNextStartedActivities();
        ARouter.getInstance().build("/Drama/DramaInnerBuyActivity").navigation(app);
        assertEquals(DramaInnerBuyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePurchaseScreenOpensWithItsGoods() {
        AbDramaInnerBuyFragment<?> screen = showScreen();
        LinearLayout goods = screen.requireView().findViewById(R.id.goods_container_ll);
        // The goods arrive from the server asynchronously, and each good becomes one child row of
        // the container.
        await(() -> goods.getChildCount() == 2);

        assertEquals(2, goods.getChildCount());
        assertEquals("month", ((TextView) goods.getChildAt(0).findViewById(R.id.goods_name_tv)).getText().toString());
        assertEquals("99", ((TextView) goods.getChildAt(1).findViewById(R.id.goods_price_tv)).getText().toString());
        // The first good starts selected.
        assertTrue(goods.getChildAt(0).isSelected());
    }

    /**
     * Chooses [payViewId]'s pay mode on the opened screen, accepts the agreement and pays; answers the pay type the
     * purchase service's order request carried.
     */
    private int payWith(AbDramaInnerBuyFragment<?> screen, int payViewId) throws Exception {
        // The pay-type check applies only to the SDK's own service, not to a PaidAnswer left
        // registered by another test.
        assertTrue(purchaseService instanceof InnerBuyService);
        View view = screen.requireView();
        LinearLayout goods = view.findViewById(R.id.goods_container_ll);
        await(() -> goods.getChildCount() == 2);
        // Copy-on-write, so the listener can add entries while await reads the list.
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        // Counts every request on the shared queue that finishes from this point on. The goods
        // were already loaded before this, so their request is not counted.
        Volley.getSharedQueue(RuntimeEnvironment.getApplication()).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.add(request);
        });

        // The steps follow the user's order: choose the pay mode, tick the agreement, then press
        // pay.
        view.findViewById(payViewId).performClick();
        view.findViewById(R.id.agreement_cb).performClick();
        view.findViewById(R.id.pay_tv).performClick();
        await(() -> !finished.isEmpty());

        // Exactly one finished request is expected: the order itself.
        assertEquals(1, finished.size());
        // The order request's keys are hidden strings (all the same empty key): the last value put is the pay type.
        String body = Convert.decode(new String(finished.get(0).getBody(), StandardCharsets.UTF_8));
        return new JSONObject(body).getJSONObject("").getInt("");
    }

    /** The screen shows no payment: no success dialog, still open, not paid, and its host not told of a purchase. */
    private void assertUnpaidAndOpen(AbDramaInnerBuyFragment<?> screen) {
        // getLatestDialog may be null or an earlier dialog; neither counts as the success dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DramaPaySuccessDialog);
        assertTrue(screen.isAdded());
        assertFalse(screen.isPayed());
        assertNull(closedPaid.get());
    }

    @Test
    public void wechatPurchaseReachesThePurchaseServiceAndStaysUnpaid() throws Exception {
        AbDramaInnerBuyFragment<?> screen = showScreen();
        assertEquals(ISyhInnerBuyService.PayMode.WECHAT, payWith(screen, R.id.pay_wechat_v));
        assertUnpaidAndOpen(screen);
    }

    @Test
    public void alipayPurchaseReachesThePurchaseServiceAndStaysUnpaid() throws Exception {
        AbDramaInnerBuyFragment<?> screen = showScreen();
        assertEquals(ISyhInnerBuyService.PayMode.ALIPAY, payWith(screen, R.id.pay_alipay_v));
        assertUnpaidAndOpen(screen);
    }

    /** The purchase service with a paid answer set by the test: every order is paid. */
    static final class PaidAnswer implements ISyhInnerBuyService {
        /**
         * Each entry reads commodity id x count / pay mode, e.g. "101x1/2" for one month good paid
         * with mode 2. The list's size numbers the order ids o-1, o-2 and so on.
         */
        final List<String> paid = new CopyOnWriteArrayList<>();

        @Override
        public void pay(Activity activity, PayRequest request, int payMode,
                        ResultCallback3<JSONObject> success, ResultCallback3<JSONObject> fail) {
            paid.add(request.getCommodityId() + "x" + request.getCount() + "/" + payMode);
            try {
                // Answers success synchronously, inside pay, with an order id.
                success.onResult(new JSONObject().put("orderId", "o-" + paid.size()));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aPaidAnswerRunsTheMembershipPollAndClosesTheScreenAsPaid() {
        // The pay channels can't answer paid here (the order request's host is a hidden string): the test sets the
        // purchase service's answer, and the membership server has the user as a paid member (type 20).
        PaidAnswer paidAnswer = new PaidAnswer();
        ComponentManager.getInstance().register(ISyhInnerBuyService.class, paidAnswer);
        // Set before the refetch so the data center already holds the user as member type 20 when
        // the screen opens.
        catalogue.memberType = 20;
        refetchUserData();
        AbDramaInnerBuyFragment<?> screen = showScreen();
        View view = screen.requireView();
        LinearLayout goods = view.findViewById(R.id.goods_container_ll);
        await(() -> goods.getChildCount() == 2);

        view.findViewById(R.id.pay_alipay_v).performClick();
        view.findViewById(R.id.agreement_cb).performClick();
        view.findViewById(R.id.pay_tv).performClick();
        // Waits until the success dialog is the latest dialog, which happens after the membership
        // poll has run.
        await(() -> ShadowDialog.getLatestDialog() instanceof DramaPaySuccessDialog);

        // One order: good 101 (the preselected month), count 1, pay mode 2 for the Alipay view
        // that was clicked.
        assertEquals(List.of("101x1/2"), paidAnswer.paid);
        assertTrue(screen.isPayed());
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof DramaPaySuccessDialog);
        // Leaving the success dialog closes the screen (its buttons only dismiss it: see the notes on AnimationDialog).
        success.onBackPressed();
        // Runs the work posted by the dialog's dismissal so the host callback has set closedPaid
        // before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, closedPaid.get());
    }
}
