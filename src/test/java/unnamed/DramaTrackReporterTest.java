/*
 * Checks that DramaTrackReporter.trackPlayStarted sends exactly one event to the analytics SDK
 * when privacy consent is recorded, and none when it is not. Events are counted by comparing the
 * SDK's tracked list before and after the call, so events from setup or earlier tests do not
 * count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A drama's play page view is tracked through the analytics SDK, once the user has consented. */
@RunWith(RobolectricTestRunner.class)
public class DramaTrackReporterTest {

    /**
     * Runs after each test and switches collection back on, whatever consent state the test left
     * behind.
     */
    @After
    public void collectAgain() {
        // as AppStarter.start does once consent is given
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    private static DramaItem2 drama() {
        // A drama with only a title and a heat count set.
        DramaItem2 item = new DramaItem2();
        item.gzdpDrama = new DramaItem();
        item.gzdpDrama.title = "drama-7";
        item.heatNum = 1200;
        return item;
    }

    private static List<JSONObject> viewPlayPage(Application app) {
        // the analytics SDK starts in AppStarter.setup after the start's stop at ScreenBitmapUtils
        SensorsTracker4.initSensors(app);
        int before = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        // as the CSJ play page reports the drama it starts playing
        DramaTrackReporter.trackPlayStarted(drama(), "home", 2, "searched words");
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        // Only the events added by this call are returned; subList is a view over the SDK's own
        // list.
        return events.subList(before, events.size());
    }

    @Test
    public void playPageViewReachesTheAnalyticsSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.getInstance().setPrivacyAccepted(true);

        List<JSONObject> tracked = viewPlayPage(app);

        assertEquals(1, tracked.size());
        // the event's name and the drama's field names are hidden (all the empty name): each field put overwrites
        // the one before, so only the last one (the search words) stands under it
        assertEquals("", tracked.get(0).getString("event"));
        assertEquals("searched words", tracked.get(0).getJSONObject("properties").getString(""));
    }

    @Test
    public void nothingIsTrackedBeforeConsent() {
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.getInstance().setPrivacyAccepted(false);

        assertFalse(UserSettings.getInstance().isPrivacyAccepted());
        // With consent withdrawn, the call adds no event to the SDK's list.
        assertEquals(0, viewPlayPage(app).size());
    }
}
