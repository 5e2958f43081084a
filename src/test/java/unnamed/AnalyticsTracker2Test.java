package unnamed;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTracker2Test {

    @Test
    public void enabledFlagIsReadAgainFromTheSettingsAfterReset() {
        // the setting's prefs file and key are hidden (empty under the stand-in decoder); any other value is "not default"
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("", "changed").commit();
        AnalyticsTracker2.resetEnabledCache();
        assertTrue(AnalyticsTracker2.isEnabled());
        AnalyticsTracker2.resetEnabledCache(); // unread again for the next test's settings
    }
}
