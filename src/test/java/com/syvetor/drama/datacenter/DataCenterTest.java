package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.drama.stub.DramaStandInServer;
import com.syvetor.drama.util.UserUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import android.app.Application;

import unnamed.AppPrefs;
import unnamed.DebugFlags;
import unnamed.DeviceInfoCollector;
import unnamed.DramaCategory;
import unnamed.HashUtils;
import unnamed.InitConfig;
import unnamed.MmkvManager;
import unnamed.StringDecoder;
import unnamed.UserInfo2;
import unnamed.DramaItem;
import unnamed.DramaItem2;
import unnamed.UserInfo3;
import unnamed.UserProfile2;
import unnamed.UserSettings;

/*
 * In a sandbox of its own (an instrumentation list of its own sets it apart; the package named holds no class): the
 * data center and the content SDK helper are process-wide singletons, so a drama request another test class left
 * waiting for a content SDK that never started there would hold this class's catalogue requests, and this class's
 * returning user would carry over into the others' app starts.
 */
@Config(instrumentedPackages = "com.syvetor.drama.datacenter.sandbox")
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {

    private final DataCenter center = DataCenter.Companion.getInstance();

    /**
     * Runs the main looper until the answer comes (or the time is up). The looper's clock moves slower than the real
     * one: the data center drops answers older, by uptime, than the last it saved, and each test starts its uptime
     * at the real time (an uptime run ahead would leave the next test's answers "older").
     */
    static <T> T await(AtomicReference<T> result, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(10);
        }
        return result.get();
    }

    private DramaStandInServer server;

    /**
     * A returning user's app talking to the stand-in server: the SDK's later start steps as AppStarter.startApp calls
     * them (its init and the module start), the content SDK started after consent (startServices, initContent through
     * its route), a debug build (the server host from the debug panel's preference, its channel code stored), and the
     * device login of an earlier run stored where the account manager reads it (a fresh login's answer can't be read:
     * its charset is a hidden string: README notes).
     */
    private DramaStandInServer.Catalogue startAsAReturningUser() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis())); // uptime grows from test to test
        DramaStandInServer.Catalogue catalogue = new DramaStandInServer.Catalogue();
        catalogue.dramaLists.add(new DramaStandInServer.DramaList(0, "all", List.of("1003")));
        catalogue.dramaLists.add(new DramaStandInServer.DramaList(2, "romance", List.of()));
        server = DramaStandInServer.start(catalogue);
        Application app = RuntimeEnvironment.getApplication();
        ComponentManager components = ComponentManager.getInstance();
        components.getSdkProvider().configure(app, false);
        components.getSdkProvider().init(app, new InitConfig());
        components.getModuleProvider().init(app);
        UserSettings.getInstance().setPrivacyAccepted(true);
        components.getServiceProvider().start();
        ((IThirdGGSdkService) ARouter.getInstance().build("/thridAd/provider/thridAdSdk").navigation()).initContent(app);
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AppPrefs.getInstance().setCacheValue(server.baseUrl());
        UserSettings.getInstance().saveConfigNumber(1);
        UserInfo2 user = new UserInfo2();
        user.userId = "u1";
        String deviceId = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        MmkvManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(deviceId), JSON.toJSON(user).toString());
        components.getProvider().getUserInfo();
        return catalogue;
    }

    @After
    public void stopTheServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Fetches the user's data afresh from this test's server (the data center keeps what an earlier test fetched). */
    private void fetchTheUsersData() throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        center.fetchAccountData(ok -> {
            done.set(ok);
            return Unit.INSTANCE;
        });
        assertEquals(Boolean.TRUE, await(done, 15000));
    }

    @Test
    public void anIndexRequestReachesTheStandInServerAndItsAnswerIsTheUsersState() throws Exception {
        DramaStandInServer.Catalogue catalogue = startAsAReturningUser();
        catalogue.viewFinishEpisodeRatio = 0.75;
        fetchTheUsersData();

        assertTrue(server.requests().get(0).startsWith("POST /"));
        AtomicReference<Double> ratio = new AtomicReference<>();
        center.getViewFinishEpisodeRatio(r -> {
            ratio.set(r);
            return Unit.INSTANCE;
        });
        assertEquals(0.75, await(ratio, 5000), 0.0);
    }

    /** A signed-out user whose fresh login can't be read (its charset is hidden) still gets the index request's answer. */
    @Test
    public void aFailedLoginAnswersTheIndexRequestWithFalse() throws Exception {
        startAsAReturningUser();
        ComponentManager.getInstance().getUserProvider().onLogout();
        AtomicReference<Boolean> done = new AtomicReference<>();
        center.fetchAccountData(ok -> {
            done.set(ok);
            return Unit.INSTANCE;
        });
        assertEquals(Boolean.FALSE, await(done, 15000));
    }

    @Test
    public void theDramaListComesInTheConfiguredCategoriesWithTheCataloguesDramas() throws Exception {
        startAsAReturningUser();
        fetchTheUsersData();

        AtomicReference<List<? extends DramaCategory>> result = new AtomicReference<>();
        center.requestAllDramaListByHeatType(-1L, categories -> {
            result.set(categories);
            return Unit.INSTANCE;
        });
        List<? extends DramaCategory> categories = await(result, 15000);
        assertEquals(2, categories.size());
        assertEquals("all", categories.get(0).typeName);
        assertEquals(List.of(1001L, 1002L, 1004L, 1005L, 1006L), ids(categories.get(0).items));
        assertEquals("romance", categories.get(1).typeName);
        assertEquals(List.of(1002L), ids(categories.get(1).items));
    }

    @Test
    public void aDramasDetailByIdComesFromTheContentSdkWithItsEpisodes() throws Exception {
        startAsAReturningUser();
        fetchTheUsersData();

        AtomicReference<DramaItem2> result = new AtomicReference<>();
        center.requestDramaDetail("1004", drama -> {
            result.set(drama);
            return Unit.INSTANCE;
        });
        DramaItem2 drama = await(result, 15000);
        assertEquals(1004L, drama.gzdpDrama.id);
        assertEquals("Drama 1004", drama.gzdpDrama.title);
        assertEquals(18, drama.episodes.size());
    }

    @Test
    public void watchHistoryListsAtMostEightWatchedDramasOfTheCatalogue() throws Exception {
        DramaStandInServer.Catalogue catalogue = startAsAReturningUser();
        for (long id : new long[] {1006, 1005, 1004, 1003, 1002, 1001, 1006, 1005, 1004, 1003}) {
            catalogue.watchRecords.add(new DramaStandInServer.WatchRecord(String.valueOf(id), 2, "1", null));
        }
        fetchTheUsersData();

        AtomicReference<List<? extends DramaItem2>> result = new AtomicReference<>();
        center.requestDramaList(list -> {
            result.set(list);
            return Unit.INSTANCE;
        });
        List<? extends DramaItem2> history = await(result, 15000);
        assertEquals(8, history.size());
        assertEquals(1006L, history.get(0).gzdpDrama.id);
        assertEquals(2, history.get(0).lastViewNo);
    }

    @Test
    public void searchFindsTheCataloguesDramasByTitle() throws Exception {
        startAsAReturningUser();
        fetchTheUsersData();

        // the title search matches getDramaTitle(), which is the content SDK's description ("A love story")
        AtomicReference<List<? extends DramaItem2>> result = new AtomicReference<>();
        center.searchDrama("love", list -> {
            result.set(list);
            return Unit.INSTANCE;
        });
        assertEquals(List.of(1002L), ids(await(result, 15000)));
    }

    @Test
    public void theBalanceAndFanliAmountsShowFormatted() throws Exception {
        DramaStandInServer.Catalogue catalogue = startAsAReturningUser();
        catalogue.balance = 12.5;
        fetchTheUsersData();

        AtomicReference<String> fanli = new AtomicReference<>();
        AtomicReference<String> balance = new AtomicReference<>();
        center.dealShowFanli("3.20", text -> { fanli.set(text); return Unit.INSTANCE; });
        center.dealShowBalance("1234.50", text -> { balance.set(text); return Unit.INSTANCE; });
        assertEquals("3.2", await(fanli, 10000));
        assertEquals("1,234.5", await(balance, 10000));
        AtomicReference<String> none = new AtomicReference<>();
        center.dealShowBalance("", text -> { none.set(text); return Unit.INSTANCE; });
        assertEquals("", await(none, 10000)); // no amount: the default label (a hidden string)
    }

    /** Before the user type is cached, the test-group check asks the data center and goes by the withdraw guide type. */
    @Test
    public void theWithdrawGuideTestGroupGoesByTheUsersWithdrawGuideType() throws Exception {
        DramaStandInServer.Catalogue catalogue = startAsAReturningUser();
        catalogue.withdrawGuide = 2;
        fetchTheUsersData();

        AtomicReference<Boolean> inGroup = new AtomicReference<>();
        UserUtil.INSTANCE.isWithdrawGuideTestGroup(it -> {
            inGroup.set(it);
            return Unit.INSTANCE;
        });
        assertEquals(Boolean.TRUE, await(inGroup, 10000));
    }

    private static UserInfo3.WithdrawInfo step(String id, int status, int level) {
        UserInfo3.WithdrawInfo info = new UserInfo3.WithdrawInfo();
        info.withdrawId = id;
        info.type = 3;
        info.withdrawStatus = status;
        UserInfo3.WithdrawInfo.WithdrawCondition condition = new UserInfo3.WithdrawInfo.WithdrawCondition();
        condition.conditionType = 4;
        condition.targetNum = level;
        info.withdrawConditions = List.of(condition);
        return info;
    }

    @Test
    public void theWithdrawInfoFindersPickTheStepByTheUsersLevel() throws Exception {
        // withdraw steps as the index answer lists them: one already withdrawn, then levels 2, 4 and 6
        center.setRewardList$drama_app(List.of(step("done", 1, 1), step("lv2", 0, 2), step("lv4", 0, 4), step("lv6", 0, 6)));
        List<String> picked = new ArrayList<>();

        // the current balance's step: the first open step the level has reached
        for (int level : new int[] {1, 5}) {
            AtomicReference<String> found = new AtomicReference<>();
            new CurrentBalanceWithDrawInfoFinder(center, info -> {
                found.set(info == null ? "none" : info.withdrawId);
                return Unit.INSTANCE;
            }).invoke(0L, level);
            picked.add(await(found, 2000));
        }

        // the most the user can reach: the first open step at or above the level, once the days are below it
        UserProfile2 tickets = new UserProfile2();
        tickets.continuousDays = 3;
        for (int level : new int[] {5, 3, 7}) {
            new MaxWithdrawInfoFinder(center, info -> {
                picked.add(info == null ? "none" : info.withdrawId);
                return Unit.INSTANCE;
            }, tickets).invoke(0L, level);
        }

        assertEquals(List.of("none", "lv2", "lv6", "none", "none"), picked);
    }

    private static DramaItem2 drama(long id) {
        DramaItem2 item = new DramaItem2();
        item.gzdpDrama = new DramaItem();
        item.gzdpDrama.id = id;
        item.gzdpDrama.title = "Drama " + id;
        return item;
    }

    @Test
    public void aDramasDetailListsItsEpisodesLockedButTheUnlockedAndMarksTheFinished() throws Exception {
        center.setViewRecords$drama_app(null);
        DramaItem2 detail = drama(102);
        detail.gzdpDrama.total = 6;
        detail.indexUnlock = 2;                    // the first two episodes are free
        detail.unlockEpisodes = List.of("5");      // and episode 5 was unlocked
        detail.finishEpisodes = List.of("1", "5");
        List<DramaItem2> fromTheContentSdk = List.of(drama(101), detail);

        AtomicReference<List<? extends DramaItem2>> answer = new AtomicReference<>();
        new RequestDramaDetail3(List.of("102", "999"), center, list -> {
            answer.set(list);
            return Unit.INSTANCE;
        }).invoke(fromTheContentSdk);

        List<? extends DramaItem2> details = await(answer, 5000);
        assertEquals(1, details.size());
        assertSame(detail, details.get(0));
        StringBuilder locked = new StringBuilder();
        StringBuilder finished = new StringBuilder();
        for (DramaItem2.Episode episode : detail.episodes) {
            locked.append(episode.locked ? 'L' : 'u');
            finished.append(episode.finished ? 'F' : '-');
        }
        assertEquals("uuLLuL", locked.toString());
        assertEquals("F---F-", finished.toString());
        assertEquals(Integer.valueOf(1), detail.episodes.get(0).episodeIndex);
    }

    private static List<Long> ids(List<? extends DramaItem2> items) {
        List<Long> ids = new ArrayList<>();
        for (DramaItem2 item : items) {
            ids.add(item.gzdpDrama.id);
        }
        return ids;
    }

    @Test
    public void aCategoryHoldsTheCataloguesDramasOfItsTypeLessTheExcludedWithTheConfiguredOnesAtTheirPlaces() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis())); // uptime grows from test to test
        List<DramaItem2> catalogue = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            DramaItem2 item = drama(100 + i);
            item.gzdpDrama.type = i % 2 == 1 ? "love" : "city";
            catalogue.add(item);
        }
        UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig first = new UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig();
        first.id = "105";
        first.idx = 1;
        UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig last = new UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig();
        last.id = "102";
        last.idx = 9;

        // a type's list (no cached copy is fresh enough at -1 ms)
        List<DramaItem2> love = center.queryItems$drama_app(-1L, List.of("106"), 2, "love", List.of(first), catalogue);
        // the "all" list (type 0): every drama but the excluded, the configured one past the end last
        List<DramaItem2> all = center.queryItems$drama_app(-1L, List.of("101"), 0, "all", List.of(last), catalogue);

        assertEquals(List.of(105L, 101L, 103L), ids(love));
        assertEquals(List.of(103L, 104L, 105L, 106L, 102L), ids(all));
        assertEquals(0, catalogue.get(0).gzType);
        assertFalse(love.contains(catalogue.get(4))); // the category hands out copies
    }

    /** A basic-mode answer without its data object answers the waiting caller with the default mode, as a failed one does. */
    @Test
    public void aModeAnswerWithoutItsDataStillAnswersTheCaller() throws Exception {
        startAsAReturningUser();
        HttpServer noData = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        noData.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("{}".getBytes());
            }
        });
        noData.start();
        try {
            AppPrefs.getInstance().setCacheValue("http://127.0.0.1:" + noData.getAddress().getPort() + "/");
            AtomicReference<Integer> mode = new AtomicReference<>();
            center.addModeCallback(m -> {
                mode.set(m);
                return Unit.INSTANCE;
            });
            assertEquals(Integer.valueOf(1), await(mode, 15000));
        } finally {
            noData.stop(0);
        }
    }

    /** A balance stair config: each stair is {currBalanceMin, currBalanceMax, addBalance}. */
    private static UserInfo3.BalanceInfo stairs(double balance, String noAdDivide, String[]... stairs) {
        UserInfo3.BalanceInfo info = new UserInfo3.BalanceInfo();
        info.balance = balance;
        info.balanceStairConfig = new UserInfo3.BalanceInfo.BalanceStairConfig();
        info.balanceStairConfig.noAdDivide = noAdDivide;
        info.balanceStairConfig.stairConfigs = new ArrayList<>();
        for (String[] s : stairs) {
            UserInfo3.BalanceInfo.BalanceStairConfig.BalanceStairItem item = new UserInfo3.BalanceInfo.BalanceStairConfig.BalanceStairItem();
            item.currBalanceMin = s[0];
            item.currBalanceMax = s[1];
            item.addBalanceMin = s[2];
            item.addBalanceMax = s[2];
            info.balanceStairConfig.stairConfigs.add(item);
        }
        return info;
    }

    @Test
    public void aBalanceOnAStairsLowerBoundGetsThatStairsAmount() {
        List<String> added = new ArrayList<>();
        new AddBalanceGetter((add, half) -> {
            added.add(add);
            return Unit.INSTANCE;
        }, center).invoke(stairs(0.3, null, new String[] {"0", "0.29", "0.1"}, new String[] {"0.3", "1", "0.5"}));
        assertEquals(List.of("0.5"), added);
    }

    /** A no-ad divide of three gets past the divide to the rounding, which stops at the hidden balance thresholds. */
    @Test
    public void aNoAdDivideOfThreeIsDivided() {
        AddBalanceGetter getter = new AddBalanceGetter((add, half) -> Unit.INSTANCE, center);
        assertThrows(NumberFormatException.class, () -> getter.invoke(stairs(0.5, "3", new String[] {"0", "1", "1"})));
    }
}
