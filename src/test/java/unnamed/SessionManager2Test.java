/*
 * Feeds ConfigManager a made-up config answer through applyConfigFor, then runs the check
 * SessionManager2.checkAndRun makes and records whether it reported the app as blocked. Code 200
 * with the unusable flag opens AppUnusableNoticeActivity. Code 500 opens nothing, even with the
 * flag set. Code 200 with needUpdate opens LogoutTipActivity. The SDK is started on this test's
 * Application before each test, since started activities are read from it, and reset afterwards so
 * the singletons holding the answer begin empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The server's answer to the config request (ConfigManager) decides whether the app may be used at all. */
@RunWith(RobolectricTestRunner.class)
public class SessionManager2Test {

    /**
     * Each checkAndRun result is appended in order, so a one-element list means the callback fired
     * exactly once.
     */
    private final List<Boolean> checks = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        // the SDK's application and host config come from initComponents, after the start's stop at
        // ScreenBitmapUtils; the app's own config (AdConfigManager) reads manifest meta-data under hidden names
        app = RuntimeEnvironment.getApplication();
        SdkSandbox.start(app);
    }

    @After
    public void tearDown() {
        SdkSandbox.reset();
    }

    /**
     * Only code and unusable are set; every other field keeps ConfigData's default unless a test
     * sets it.
     */
    private static ConfigData answer(int code, boolean unusable) {
        ConfigData data = new ConfigData();
        data.code = code;
        data.unusable = unusable;
        return data;
    }

    /**
     * The privacy check PrivacyManager.showPrivacyDialog makes at launch. (It would wait for the config answer while
     * the network is up, but DeviceInfoUtils.isNetworkConnected asks for the connectivity service under a hidden
     * name, so the check never waits: the answer's flag is kept and the next check acts on it.)
     */
    private void privacyCheck() {
        SessionManager2.getInstance().checkAndRun(new Callback2() {
            @Override
            public void onResult(boolean blocked) {
                checks.add(blocked);
            }
        });
    }

    @Test
    public void unusableAnswerOpensTheNotice() {
        // The answer is applied to the same singleton the check later reads from; the last
        // argument is null.
        ConfigManager.applyConfigFor(ConfigManager.getInstance(), answer(200, true), null);
        privacyCheck();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppUnusableNoticeActivity.class.getName(), started.getComponent().getClassName());
        // A single true entry: the check ran once and reported the app blocked.
        assertEquals(List.of(true), checks);
        // Building the notice from the started intent confirms it can be created and set up from
        // that intent.
        Robolectric.buildActivity(AppUnusableNoticeActivity.class, started).setup();
    }

    @Test
    public void failedAnswerLeavesTheAppUsable() {
        // Code 500 makes the answer count as failed, so its unusable flag is not acted on.
        ConfigManager.applyConfigFor(ConfigManager.getInstance(), answer(500, true), null);
        privacyCheck();

        assertNull(shadowOf(app).getNextStartedActivity());
        // A single false entry: the check let the app carry on.
        assertEquals(List.of(false), checks);
    }

    @Test
    public void logoutAnswerOpensTheLogoutTip() {
        ConfigData logout = answer(200, false);
        // On a 200 answer without the unusable flag, needUpdate is what leads to the logout tip.
        logout.needUpdate = true;
        ConfigManager.applyConfigFor(ConfigManager.getInstance(), logout, null);
        privacyCheck();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutTipActivity.class.getName(), started.getComponent().getClassName());
        // The logout tip also makes the check report the app as blocked.
        assertEquals(List.of(true), checks);
    }
}
