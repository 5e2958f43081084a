package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    @After
    public void tearDown() {
        SdkSandbox.reset();
    }

    @Test
    public void sessionRestartedBeforeTheBackgroundReportIsNotReportedAgainstZero() throws Exception {
        SdkSandbox.start(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SessionTracker tracker = new SessionTracker(Activity.class.getCanonicalName());
        // as ActivityTracker hands on start and stop with the started count: the activity is recreated (rotation),
        // so the next start comes before the background report's posted reset runs
        tracker.onActivityStarted(activity, 1);
        tracker.onActivityResumed(activity, 0);
        tracker.onActivityStarted(activity, 1);
        ShadowLooper.idleMainLooper();
        tracker.onActivityResumed(activity, 0);

        Field elapsed = SessionTracker.class.getDeclaredField("elapsedMillis");
        elapsed.setAccessible(true);
        long reported = (long) elapsed.get(tracker);
        assertTrue("reported " + reported, reported < 60_000L);
    }
}
