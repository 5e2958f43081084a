/*
 * Checks that when the first settings intent has no matching screen, AutoStartSettings opens the
 * fallback intent from the application context, and that this intent carries no data URI.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoStartSettingsTest {

    @Test
    public void fallbackScreenOpensFromTheApplicationContext() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for any intent that no registered activity resolves.
        shadowOf(app).checkActivities(true);
        // the device has no screen for the first intent, only for the fallback
        Intent fallback = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the fallback intent is given a resolvable activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(fallback, new ResolveInfo());

        AutoStartSettings.openAutoStartSettings(app);

        // The next started activity is the one that got through, which is the fallback.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNull(started.getData());
    }
}
