/*
 * Registers the singleton AdActivityLifecycleHelper for activity callbacks, with the keyword
 * reward mapped to the plain Activity class name, then starts an activity and inspects its decor
 * view. The helper is process-wide, so the finally block unregisters it and removes the keyword
 * whatever the outcome, keeping it out of later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdActivityLifecycleHelperTest {

    @Test
    public void anActivityMatchingAShownAdsKeywordHasItsDecorWrappedOnceInTheTouchProxy() {
        AdActivityLifecycleHelper helper = AdActivityLifecycleHelper.getInstance();
        Application application = RuntimeEnvironment.getApplication();
        // The keyword's list holds the name of the activity class built below, so that activity
        // matches it.
        helper.putKeywords("reward", new ArrayList<>(Collections.singletonList(Activity.class.getName())));
        application.registerActivityLifecycleCallbacks(helper);
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();
            // After setup the decor holds only the proxy frame, and the content view is still
            // reachable inside it.
            assertEquals(1, decor.getChildCount());
            assertTrue(decor.getChildAt(0) instanceof ProxyAdFrameLayout);
            assertNotNull(controller.get().findViewById(android.R.id.content));

            controller.pause().resume(); // back in front: not wrapped a second time
            assertEquals(1, decor.getChildCount());
            // The proxy still holds a single child after the second resume, so the content was not
            // wrapped again.
            assertEquals(1, ((ViewGroup) decor.getChildAt(0)).getChildCount());
            controller.pause().stop().destroy();
        } finally {
            application.unregisterActivityLifecycleCallbacks(helper);
            helper.removeKey("reward");
        }
    }
}
