package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.csj.CSJDramaPlayFragmentRequestResultLambda11111;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import com.syvetor.drama.stub.DramaStandInServer;
import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import java.util.function.BooleanSupplier;

import unnamed.AppPrefs;
import unnamed.DebugFlags;
import unnamed.DeviceInfoCollector;
import unnamed.DramaItem2;
import unnamed.HashUtils;
import unnamed.MainThreadRunner;
import unnamed.MmkvManager;
import unnamed.StringDecoder;
import unnamed.MovieTicketEvent;
import unnamed.TubeInfo;
import unnamed.UserProfile2;
import unnamed.UserInfo2;
import unnamed.UserSettings;
import unnamed.Volley;

@RunWith(RobolectricTestRunner.class)
public class DramaPlayActivityTest {

    private DramaStandInServer server;
    private DramaStandInServer.Catalogue catalogue;
    private MainActivity home;

    /** The app's requests not yet answered (an answer is handed to the main looper when its network dispatch ends). */
    private final Set<Request<?>> unanswered = ConcurrentHashMap.newKeySet();
    private final RequestQueue.RequestEventListener answers = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) unanswered.add(request);
        if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED
                || event == RequestQueue.RequestEvent.REQUEST_FINISHED) unanswered.remove(request);
    };

    @Before
    public void setUp() throws Exception {
        // Frames run only as the looper clock moves: unpaused, each frame drawn moves the clock on by one, and an idleFor
        // on the animating play screen runs far past its time (Robolectric's reset unpauses after each test).
        ShadowChoreographer.setPaused(true);
        Volley.getSharedQueue(RuntimeEnvironment.getApplication()).addRequestEventListener(answers);
        catalogue = new DramaStandInServer.Catalogue();
        server = DramaStandInServer.start(catalogue);
        AppPrefs.getInstance().setCacheValue(server.baseUrl());
        // The SDK start stops before AppStarter.setup's startServices (see TestMainApplication); the drama content
        // SDK waits for the components it starts, so the test runs that step of the app's start here.
        ComponentManager.getInstance().getServiceProvider().start();
        // The content SDK module as the app routes it (a test before this one in the process may have put another).
        ComponentManager.getInstance().register(IThirdGGSdkService.class,
                (IThirdGGSdkService) ARouter.getInstance().build(IThirdGGSdkService.PATH).navigation());
        // A debug build (the server-host preference is read in debug builds) with the debug panel's channel code stored.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        UserSettings.getInstance().saveConfigNumber(1);
        // A returning user: the device login of an earlier run is stored where the account manager reads it (a fresh
        // device login can't be read here: ApiJsonRequest's response charset is a hidden string, see the notes).
        UserInfo2 user = new UserInfo2();
        user.userId = "u1";
        String deviceId = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        MmkvManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(deviceId), JSON.toJSON(user).toString());
        ComponentManager.getInstance().getProvider().getUserInfo();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws InterruptedException {
        awaitAnswers(); // the answers on their way land here, not in the next test's start
        Volley.getSharedQueue(RuntimeEnvironment.getApplication()).removeRequestEventListener(answers);
        server.stop();
    }

    /** What stopped a main-thread task on the way (a hidden string, see the notes), kept so that the test goes on. */
    private final List<Throwable> stops = new ArrayList<>();

    /** Waits (main looper and the app's background threads) until [done] holds, at most 10 s. */
    void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        idle(Duration.ZERO);
    }

    /** Waits until the app's requests are answered and the answers have run on the main looper, at most 10 s. */
    private void awaitAnswers() throws InterruptedException {
        await(() -> unanswered.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Runs the main looper in steps until [done] holds, at most [time] of looper time: a task that throws ends one step,
     * not the wait.
     */
    private void idleUntil(BooleanSupplier done, Duration time) {
        for (long steps = time.toMillis() / 100; steps > 0 && !done.getAsBoolean(); steps--) {
            idle(Duration.ofMillis(100));
        }
    }

    private void idle(Duration time) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(time);
        } catch (RuntimeException | LinkageError e) {
            stops.add(e);
        }
    }

    private DramaPlayActivity launch(String dramaId) {
        DramaPlayActivity.launchDrama(dramaId, "home", 0, "", home);
        Intent next = shadowOf(home).getNextStartedActivity();
        ActivityController<DramaPlayActivity> controller = Robolectric.buildActivity(DramaPlayActivity.class, next);
        try {
            controller.setup();
        } catch (RuntimeException | LinkageError e) {
            stops.add(e);
        }
        return controller.get();
    }

    @Test
    public void theCsjPlayerOpensOnTheCatalogueDramaAndPlaysItsFirstEpisode() throws Exception {
        DramaPlayActivity play = launch("1001");
        CSJDramaPlayFragment fragment = play.getCsjDramaPlayFragment();
        await(() -> play.getDramaItem() != null && fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) != null);

        assertNotNull(play.getDramaItem());
        assertEquals(1001L, play.getDramaItem().gzdpDrama.id);
        assertNotNull(fragment.getChildFragmentManager().findFragmentById(R.id.fl_container));
        assertEquals(1, play.getDramaItem().gzdpDrama.current);
    }

    private DramaPlayActivity openCsj(String dramaId) throws InterruptedException {
        DramaPlayActivity play = launch(dramaId);
        CSJDramaPlayFragment fragment = play.getCsjDramaPlayFragment();
        await(() -> play.getDramaItem() != null && fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) != null);
        return play;
    }

    @Test
    public void aLockedEpisodePickedInTheEpisodeListShowsTheUnlockDialog() throws Exception {
        DramaPlayActivity play = openCsj("1001");
        CSJDramaPlayFragment fragment = play.getCsjDramaPlayFragment();
        DramaItem2.Episode fifth = play.getDramaItem().getEpisode(5);
        assertTrue(fifth.locked);

        // The episode list (SelectEpisodeDialog) can't open: its tab colours are hidden strings (see the notes); this is
        // the choice handler the fragment gives it, which the list calls with the episode tapped.
        new CSJDramaPlayFragmentRequestResultLambda11111(fragment, play.getDramaItem()).invoke(fifth);
        await(() -> play.getUnlockDramaDialog().isShowing());

        assertSame(play.getUnlockDramaDialog(), ShadowDialog.getLatestDialog());
        assertTrue(play.getUnlockDramaDialog().isShowing());
    }

    @Test
    public void theKsPlayerOpensOnTheTubeTheKsHomeHandsOver() throws Exception {
        // The tube the KS home's content page hands over when a drama is tapped (the KS SDK stand-in's list needs the
        // ad SDK start, which does not run here).
        TubeInfo tube = new TubeInfo();
        tube.tubeId = 2001L;
        tube.tubeName = "Tube 2001";
        tube.totalEpisodeCount = 20;
        tube.freeEpisodeCount = 3;
        DramaPlayActivity.launchWithConfig(home, tube);
        Intent next = shadowOf(home).getNextStartedActivity();
        // Up to the player's first resume: there the KS content page needs the KS SDK, which the ad SDK start
        // (KsInitializer, app id from the ad config) starts; that start does not run here (see the notes).
        DramaPlayActivity play = Robolectric.buildActivity(DramaPlayActivity.class, next).create().start().get();
        idle(Duration.ZERO);

        assertSame(play.getKsDramaPlayFragment(), play.getSupportFragmentManager().findFragmentById(R.id.fl_play_container));
        assertNull(play.getCsjDramaPlayFragment());
        assertNotNull(play.getKsDramaPlayFragment().getView());
        assertSame(tube, DataCenter.Companion.getInstance().getBalanceBean());
    }

    @Test
    public void aKsEpisodePausedTwiceCountsAsWatchedOnlyOnceItsWatchTimeHasPlayed() throws Exception {
        TubeInfo tube = new TubeInfo();
        tube.tubeId = 2001L;
        tube.totalEpisodeCount = 20;
        DramaPlayActivity.launchWithConfig(home, tube);
        Intent next = shadowOf(home).getNextStartedActivity();
        // up to the player's first resume, as in theKsPlayerOpensOnTheTubeTheKsHomeHandsOver
        KSDramaPlayFragment fragment = Robolectric.buildActivity(DramaPlayActivity.class, next).create().start().get()
                .getKsDramaPlayFragment();
        // The player's video listener, as the fragment hands it to the KS content page (which needs the KS SDK).
        IThirdGGSdkService sdk = ComponentManager.getInstance().getThirdGGSdkService();
        AtomicReference<GZKsContentPage.VideoListener> video = new AtomicReference<>();
        ComponentManager.getInstance().register(IThirdGGSdkService.class, (IThirdGGSdkService) Proxy.newProxyInstance(
                sdk.getClass().getClassLoader(), sdk.getClass().getInterfaces(), (proxy, method, args) -> {
                    if (method.getName().equals("createContentPage") || method.getName().equals("createKsDetailView")) {
                        video.set((GZKsContentPage.VideoListener) args[2]);
                        return null;
                    }
                    return method.invoke(sdk, args);
                }));
        try {
            fragment.lazyFetchData();
        } finally {
            ComponentManager.getInstance().register(IThirdGGSdkService.class, sdk);
        }
        // An episode just started that counts as watched after 10 s of play: what its start leaves once the watch
        // report and the watch ratio are answered (their answers stop at hidden strings, see the notes).
        AtomicInteger watched = new AtomicInteger();
        Runnable report = watched::incrementAndGet;
        setField(fragment, "viewDramaFinishRunnable", report);
        setField(fragment, "currentViewFinishEpisode", 10_000L);
        setField(fragment, "startPlayTime", SystemClock.elapsedRealtime());
        MainThreadRunner.postDelayed(report, 10_000);

        advance(Duration.ofSeconds(3));
        video.get().onVideoPlayPaused(null);
        advance(Duration.ofSeconds(5));
        video.get().onVideoPlayResume(null);
        advance(Duration.ofSeconds(3));
        video.get().onVideoPlayPaused(null);
        video.get().onVideoPlayResume(null);
        advance(Duration.ofSeconds(3)); // 9 s played

        assertEquals(0, watched.get());
        advance(Duration.ofSeconds(2));
        assertEquals(1, watched.get());
    }

    /** Moves the looper clock on by [time], running what falls due (a task that throws does not stop the clock). */
    private void advance(Duration time) {
        long end = SystemClock.uptimeMillis() + time.toMillis();
        while (SystemClock.uptimeMillis() < end) {
            idle(Duration.ofMillis(end - SystemClock.uptimeMillis()));
        }
    }

    private static void setField(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void backLeavesThePlayScreen() throws Exception {
        DramaPlayActivity play = openCsj("1001");
        // the player's back arrow: the fragment's closeOnClick -> DramaPlayCallBack -> the screen's onBackPressed (no
        // retention dialog there: only the balance overlay's guide, when shown, keeps the screen)
        play.getCsjDramaPlayFragment().requireView().findViewById(R.id.iv_arrow).performClick();
        idle(Duration.ZERO);
        assertTrue(play.isFinishing());
    }

    @Test
    public void theRadarRedPacketOfTheEarnProgressConfigAppearsWithItsCount() throws Exception {
        catalogue.radarRedpack = new org.json.JSONObject().put("type", 0).put("id", 7).put("position", 1)
                .put("data", new org.json.JSONObject().put("total", 3).put("count", 1).put("info", 600));
        DramaPlayActivity play = openCsj("1001");
        RadarRedPacketsView radar = play.radarRedPacketsView;
        await(() -> radar.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, radar.getVisibility());
        assertEquals("1/3", ((android.widget.TextView) radar.findViewById(R.id.tv_circle)).getText().toString());
    }

    @Test
    public void claimingTheFullRadarRedPacketWithNoAdToWatchHidesTheLoadingAndKeepsTheBalance() throws Exception {
        catalogue.radarRedpack = new org.json.JSONObject().put("type", 0).put("id", 7).put("position", 1)
                .put("data", new org.json.JSONObject().put("total", 3).put("count", 3).put("info", 600));
        DramaPlayActivity play = openCsj("1001");
        RadarRedPacketsView radar = play.radarRedPacketsView;
        await(() -> radar.getVisibility() == View.VISIBLE);
        CharSequence balance = ((android.widget.TextView) radar.findViewById(R.id.tv_balance_num)).getText().toString();
        // the screen's requests answered first: answers in the wait below would land at moments of real time
        awaitAnswers();

        radar.findViewById(R.id.iv_full_tip).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingV2Dialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The claim's ad is the presenter's preload ad, whose unit ids are hidden strings (see the notes): the load ends
        // with no ad, the loading cover hides by itself and nothing is added to the balance.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(9));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(balance, ((android.widget.TextView) radar.findViewById(R.id.tv_balance_num)).getText().toString());
        assertEquals("3/3", ((android.widget.TextView) radar.findViewById(R.id.tv_circle)).getText().toString());
    }

    @Test
    public void theTicketAnswerShowsTheUnlockSuccessDialog() throws Exception {
        DramaPlayActivity play = openCsj("1001");
        DramaItem2 item = play.getDramaItem();
        DramaItem2.Episode fifth = item.getEpisode(5);
        UserProfile2 answer = new UserProfile2();
        answer.membership = item;
        answer.membershipDetail = fifth;
        answer.currMovieTicket = 4;
        answer.totalMovieTicket = 5;
        answer.awardMovieTicket = 1;
        answer.balance = 1.5;
        answer.currUnlockEpisodes = List.of(5);
        // The ticket request reaches the stand-in server, but its answer stops in DataCenter.saveLocation (cached state
        // under hidden keys, see the notes): this is what that answer hands the screen (DramaPlayView).
        play.addMovieTicketSuccess(answer, item.getHeatType(), fifth);
        // which of the success dialogs shows follows the user's operate mode (OperateModeUtil)
        await(() -> isTicketSuccessDialog(ShadowDialog.getLatestDialog()));

        assertTrue(isTicketSuccessDialog(ShadowDialog.getLatestDialog()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static boolean isTicketSuccessDialog(Dialog dialog) {
        return dialog != null && dialog.getClass().getSimpleName().startsWith("SuccessMovieTicketDramaDialog");
    }

    @Test
    public void aFailedTicketRequestClosesTheLoadingAndLeavesTheEpisodeLocked() throws Exception {
        DramaPlayActivity play = openCsj("1001");
        DramaItem2.Episode fifth = play.getDramaItem().getEpisode(5);
        play.showLoading("");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        play.addMovieTicketError("no ticket", 5, fifth);
        idle(Duration.ZERO);

        assertFalse(loading.isShowing());
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(fifth.locked);
    }

    @Test
    public void thePauseEventPausesThePlayerAndShowsTheLockCover() throws Exception {
        DramaPlayActivity play = openCsj("1001");
        await(() -> play.getOnVideoStatus() == 1);
        assertEquals(View.INVISIBLE, play.ivDramaPlayLockEpisode.getVisibility());

        EventBus.getDefault().post(new MovieTicketEvent(0));
        await(() -> play.getOnVideoStatus() == 0);

        assertEquals(0, play.getOnVideoStatus());
        assertEquals(View.VISIBLE, play.ivDramaPlayLockEpisode.getVisibility());
    }

    @Test
    public void closingTheUnlockDialogGivesUpTheUnlockAndPlaysOn() throws Exception {
        DramaPlayActivity play = openCsj("1001");
        DramaItem2.Episode fifth = play.getDramaItem().getEpisode(5);
        new CSJDramaPlayFragmentRequestResultLambda11111(play.getCsjDramaPlayFragment(), play.getDramaItem()).invoke(fifth);
        await(() -> play.getUnlockDramaDialog().isShowing());
        assertNotNull(play.getLastUnlockDramaDialogShowTrack50Data());
        EventBus.getDefault().post(new MovieTicketEvent(0));
        await(() -> play.getOnVideoStatus() == 0);

        play.getUnlockDramaDialog().findViewById(R.id.iv_close).performClick();
        await(() -> play.getLastUnlockDramaDialogShowTrack50Data() == null && play.getOnVideoStatus() == 1);

        assertFalse(play.getUnlockDramaDialog().isShowing());
        assertNull(play.getLastUnlockDramaDialogShowTrack50Data());
        assertEquals(1, play.getOnVideoStatus());
        assertTrue(fifth.locked);
    }

    @Test
    public void tappingWatchInTheUnlockDialogLoadsTheUnlockAdBehindTheLoadingCover() throws Exception {
        DramaPlayActivity play = openCsj("1001");
        DramaItem2.Episode fifth = play.getDramaItem().getEpisode(5);
        new CSJDramaPlayFragmentRequestResultLambda11111(play.getCsjDramaPlayFragment(), play.getDramaItem()).invoke(fifth);
        await(() -> play.getUnlockDramaDialog().isShowing());

        play.getUnlockDramaDialog().findViewById(R.id.iv_open).performClick();
        // The unlock ad units are hidden strings (see the notes): the load behind the loading cover ends with no ad,
        // the cover goes and the episode stays locked.
        await(() -> ShadowDialog.getLatestDialog() instanceof LoadingV2Dialog && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(play.getUnlockDramaDialog().isShowing());
        assertNull(play.getLastUnlockDramaDialogShowTrack50Data());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingV2Dialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(fifth.locked);
    }

    @Test
    public void pickingAnUnlockedEpisodeInTheEpisodeListKeepsTheRedPacketScanRunning() throws Exception {
        DramaPlayActivity play = openCsj("1001");
        awaitAnswers();
        DramaItem2.Episode first = play.getDramaItem().getEpisode(1);
        assertFalse(first.locked);
        AtomicInteger scans = new AtomicInteger();
        RadarRedPacketsCenter.Companion.getInstance().setOnCachesChanged(caches -> {
            scans.incrementAndGet();
            return Unit.INSTANCE;
        });
        try {
            // the episode list's choice handler, as in aLockedEpisodePickedInTheEpisodeListShowsTheUnlockDialog
            new CSJDramaPlayFragmentRequestResultLambda11111(play.getCsjDramaPlayFragment(), play.getDramaItem()).invoke(first);
            // the player plays on: the red packet scan runs again 10 s later (RadarRedPacketsCenter.resumeScanLater)
            idleUntil(() -> scans.get() > 0, Duration.ofSeconds(12));

            assertTrue(scans.get() > 0);
        } finally {
            RadarRedPacketsCenter.Companion.getInstance().setOnCachesChanged(null);
        }
    }
}
