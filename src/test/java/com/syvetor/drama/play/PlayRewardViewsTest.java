package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.OperateModeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import kotlin.Unit;
import unnamed.UserInfo3;
import unnamed.UserProfile2;

/*
 * The play screen's reward widgets on their own. In a sandbox of its own (the package named holds no class): the
 * operate mode, the user's page code and the balance are process-wide state that the server's config sets under
 * hidden keys (see the notes), so the tests set them here and put them back after.
 */
@Config(instrumentedPackages = "com.syvetor.drama.play.rewardviews")
@RunWith(RobolectricTestRunner.class)
public class PlayRewardViewsTest {

    private final DataCenter center = DataCenter.Companion.getInstance();
    private final Object mode = get(OperateModeUtil.class, null, "operateMode");
    private final Object page = get(DataCenter.class, center, "pageSize");
    private final Object balance = get(DataCenter.class, center, "balanceInfo");
    private final Object fastAdConfig = get(DataCenter.class, center, "dataSource");

    @Before
    public void setUp() {
        // frames run only as the looper clock moves (unpaused, each frame drawn moves the clock on by one)
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        set(OperateModeUtil.class, null, "operateMode", mode);
        set(DataCenter.class, center, "pageSize", page);
        set(DataCenter.class, center, "balanceInfo", balance);
        set(DataCenter.class, center, "dataSource", fastAdConfig);
        RxJavaPlugins.reset();
    }

    @Test
    public void cancellingTheDoubleRedEnvelopeRingRunsNoEndCallback() {
        DoubleItRedEnvelopeCirqueView ring = new DoubleItRedEnvelopeCirqueView(context());
        AtomicInteger ends = new AtomicInteger();
        ring.startAnimation(1, 2, () -> Unit.INSTANCE, () -> {
            ends.incrementAndGet();
            return Unit.INSTANCE;
        });
        idle(Duration.ofMillis(500));

        ring.cancel();
        idle(Duration.ofSeconds(5));

        assertEquals(0, ends.get());
    }

    @Test
    public void aBalanceAwardThatAddsADigitCountsUpToTheWholeBalance() {
        UserProfile2 answer = award("14", "5"); // 9 before the award
        DramaBalanceView1 view = showBalance(answer);

        assertEquals("14", ((TextView) view.findViewById(R.id.tv_ticket_num)).getText().toString());
    }

    @Test
    public void aBalanceAwardThatEndsOnAWholeNumberKeepsTheStartDecimals() {
        UserProfile2 answer = award("10", "0.5"); // 9.5 before the award
        DramaBalanceView1 view = showBalance(answer);

        assertEquals("10.0", ((TextView) view.findViewById(R.id.tv_ticket_num)).getText().toString());
    }

    @Test
    public void theRadarRewardCountsUpFromTheBalanceBeforeIt() {
        UserInfo3.BalanceInfo info = new UserInfo3.BalanceInfo();
        info.balance = 10; // the balance the reward's answer saved: the reward of 1 is in it
        set(DataCenter.class, center, "balanceInfo", info);
        RadarRedPacketsView radar = new RadarRedPacketsView(context());

        // the reward's animation stops at its fly-in layer's colour, a hidden string (see the notes), after the label
        // is given the balance that it counts up from
        assertThrows(RuntimeException.class, () -> radar.doubleItSuccessRedEnvelopeViewDoneOf(null, "1"));

        assertEquals("9", ((TextView) radar.findViewById(R.id.tv_balance_num)).getText().toString());
    }

    @Test
    public void theUnlockDialogShownAgainCountsDownItsWholeTimeAgain() {
        // the dialog's countdown ticks on RxJava's computation scheduler: here on a test clock
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        UserInfo3.FastAdConfig config = new UserInfo3.FastAdConfig();
        config.redPacketAutoOpenSec = 3;
        set(DataCenter.class, center, "dataSource", config);
        UnlockDramaDialog dialog = new UnlockDramaDialog(Robolectric.buildActivity(Activity.class).setup().get());
        AtomicInteger timeOuts = new AtomicInteger();
        dialog.setOpenTimeOutRunnable(timeOuts::incrementAndGet);
        dialog.enableStartOpenTimber(true);
        dialog.show(null, null, 4);
        tick(clock, 3); // the countdown runs out: the dialog closes with its time-out action
        assertEquals(1, timeOuts.get());

        dialog.show(null, null, 4);
        tick(clock, 1);

        assertTrue(dialog.isShowing());
        assertEquals(1, timeOuts.get());
    }

    /** Moves the test clock on a second at a time, running each tick's work on the main looper (past the frame that the
     * dialog's layout waits for). */
    private static void tick(TestScheduler clock, int seconds) {
        for (; seconds > 0; seconds--) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle(Duration.ofMillis(32));
        }
    }

    /** The answer of an unlock that awards balance: the balance after it and the award, as the data center shows them. */
    private static UserProfile2 award(String balanceShown, String awardShown) {
        UserProfile2 answer = new UserProfile2();
        answer.accountName = balanceShown;
        answer.userId = awardShown;
        answer.awardBalance = Double.parseDouble(awardShown);
        return answer;
    }

    /** A user of page code 1102 in operate mode one: the balance counts in the ticket row. */
    private DramaBalanceView1 showBalance(UserProfile2 answer) {
        set(OperateModeUtil.class, null, "operateMode", OperateModeUtil.MODE_ONE);
        set(DataCenter.class, center, "pageSize", 1102);
        DramaBalanceView1 view = new DramaBalanceView1(context());
        view.show(null, null, null, answer);
        idle(Duration.ofSeconds(1));
        return view;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for this long a frame at a time (an idleFor runs only the frames due at its end). */
    private static void idle(Duration duration) {
        for (long frames = duration.toMillis() / 16; frames > 0; frames--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static Object get(Class<?> owner, Object target, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> owner, Object target, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
