package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.ISyhService;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.drama.stub.DramaStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import unnamed.AppPrefs;
import unnamed.DramaItem;
import unnamed.DramaItem2;
import unnamed.UserInfo3;
import unnamed.UserProfile2;
import unnamed.UserSettings;

@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {

    private final DataCenter center = DataCenter.Companion.getInstance();

    /** Runs the main looper until the answer comes (or the time is up). */
    static <T> T await(AtomicReference<T> result, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void theIndexRequestReachesTheStandInServerAndItsUnreadableAnswerIsDropped() throws Exception {
        DramaStandInServer.Catalogue catalogue = new DramaStandInServer.Catalogue();
        catalogue.dramaLists.add(new DramaStandInServer.DramaList(1, "hot", List.of()));
        DramaStandInServer server = DramaStandInServer.start(catalogue);
        try {
            // a debug build reads the server host from the debug panel's preference, and its channel code
            // (UserSettings.getChannelCode) from the value the debug panel saves (saveConfigNumber)
            RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            AppPrefs.getInstance().setCacheValue(server.baseUrl());
            UserSettings.getInstance().saveConfigNumber(7);
            // Every request's device fields ask the ad SDK's service for its device ids; no class of the tree
            // implements ISyhService yet (the ad SDK registers it), so a service that knows none stands in.
            ComponentManager.getInstance().register(ISyhService.class, new ISyhService() {
                @Override public List<ValidCache> getValidCaches(String adPosId, int adType) { return List.of(); }
                @Override public MdidInfoBean getMdidInfo() { return null; }
                @Override public String encodeId(String id) { return id; }
            });

            AtomicReference<Boolean> answered = new AtomicReference<>();
            center.fetchAccountData(fresh -> {
                answered.set(fresh);
                return Unit.INSTANCE;
            });
            long end = System.currentTimeMillis() + 10000;
            while (server.requests().isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            assertTrue(server.requests().get(0).startsWith("POST /"));

            // The account's answer is read in a charset named by a hidden string (FileUtils3.decompressText): it
            // reads as nothing, the request fails, and the index request's login callback ignores errors.
            assertNull(await(answered, 1500));
            assertNull(center.getDramaIndexByCache());
        } finally {
            server.stop();
        }
    }

    @Test
    public void fanliAndBalanceAmountsAreFormattedForShowAndAnEmptyAmountShowsTheDefaultLabel() throws Exception {
        UserInfo3.BalanceInfo balance = new UserInfo3.BalanceInfo();
        balance.balance = 3.5;
        List<String> shown = new ArrayList<>();

        new ShowFanliDealer("2.50000", text -> { shown.add(text); return Unit.INSTANCE; }, center).invoke(balance);
        new ShowBalanceDealer("1234567.50", text -> { shown.add(text); return Unit.INSTANCE; }, center).invoke(balance);
        new ShowBalanceDealer("", text -> { shown.add(text); return Unit.INSTANCE; }, center).invoke(balance);

        assertEquals(List.of("2.5", "1,234,567.5", ""), shown);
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
    public void watchHistoryKeepsTheRecordsOrderAndAtMostEight() throws Exception {
        List<UserInfo3.DramaViewRecord> records = new ArrayList<>();
        List<DramaItem2> catalogue = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            catalogue.add(drama(100 + i));
            UserInfo3.DramaViewRecord record = new UserInfo3.DramaViewRecord();
            record.id = String.valueOf(111 - i); // the newest first: 110, 109, ...
            record.lastViewNo = i;
            records.add(record);
        }
        records.add(2, new UserInfo3.DramaViewRecord()); // a record of a drama the catalogue no longer has
        records.get(2).id = "999";
        center.setViewRecords$drama_app(records);

        AtomicReference<List<? extends DramaItem2>> history = new AtomicReference<>();
        new RequestDramaListHistoryCallback(center, list -> {
            history.set(list);
            return Unit.INSTANCE;
        }).invoke(catalogue);

        List<? extends DramaItem2> watched = await(history, 5000);
        assertEquals(8, watched.size());
        assertEquals(110L, watched.get(0).gzdpDrama.id);
        assertEquals(103L, watched.get(7).gzdpDrama.id);
        assertEquals(8, watched.get(7).lastViewNo);
        assertEquals(8, watched.get(7).gzdpDrama.current);
        assertFalse(watched.stream().anyMatch(item -> item.gzdpDrama.id == 999L));
        assertSame(catalogue.get(9), watched.get(0));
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

    private static List<Long> ids(List<DramaItem2> items) {
        List<Long> ids = new ArrayList<>();
        for (DramaItem2 item : items) {
            ids.add(item.gzdpDrama.id);
        }
        return ids;
    }

    @Test
    public void aCategoryHoldsTheCataloguesDramasOfItsTypeLessTheExcludedWithTheConfiguredOnesAtTheirPlaces() {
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
}
