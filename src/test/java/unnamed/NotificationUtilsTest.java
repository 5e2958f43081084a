/*
 * Checks that NotificationUtils.openNotificationSettings falls back to the app's details settings
 * screen when that is the only matching screen the package manager can resolve.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.blankj.utilcode.util.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

    /** Where the system has no notification settings screen, the app's details screen opens instead. */
    @Test
    public void opensAppDetailsWhenNoSettingsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, the shadow application throws for any started intent the
        // package manager cannot resolve, so only the registered details intent can be launched.
        shadowOf(app).checkActivities(true);
        ResolveInfo details = new ResolveInfo();
        details.activityInfo = new ActivityInfo();
        details.activityInfo.packageName = "com.android.settings";
        details.activityInfo.name = "AppDetails";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                IntentUtils.getLaunchAppDetailsSettingsIntent(app.getPackageName(), true), details);

        NotificationUtils.openNotificationSettings(app);

        // The next started activity is the one the method launched, and its action shows which
        // screen was chosen.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
    }
}
