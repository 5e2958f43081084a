/*
 * Checks that PermissionHelper opens PermissionTipActivity with the given reason while a
 * permission request is recorded, and finishes it when the record is reset. It also checks that a
 * request answered at once starts no tip. SdkSandbox gives the SDK this test's Application before
 * each test and clears it afterwards, since PermissionHelper is one of the singletons it resets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talratra.guang.R;
import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** While a permission is asked, a tip screen tells what it is for; it closes once the request ends. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the SDK's application comes from initComponents, after the start's stop at ScreenBitmapUtils
        SdkSandbox.start(app);
    }

    @After
    public void tearDown() {
        SdkSandbox.reset();
    }

    @Test
    public void tipScreenShowsWhileAskingAndClosesAfter() {
        PermissionHelper.getInstance().recordPermission("storage for downloads");
        // Advancing 600 ms of fake time runs everything recordPermission queued up to then,
        // including delayed posts, not just work that is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The started intent is read from the application, so the helper must start the tip from
        // that context.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionTipActivity.class.getName(), started.getComponent().getClassName());
        // The tip is built from the very intent that was started, so the reason it shows must
        // travel in that intent.
        PermissionTipActivity tip = Robolectric.buildActivity(PermissionTipActivity.class, started).setup().get();
        assertEquals("storage for downloads",
                ((TextView) tip.findViewById(R.id.yg_sdk_privacy_dialog_content)).getText().toString());

        // Resetting the record is what closes the tip; once the looper drains, the activity is
        // finishing.
        PermissionHelper.getInstance().resetPermissionRecord();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void requestWithNothingToAskAnswersAtOnceWithoutTip() {
        // The host activity serves only as the request's context; no tip should be launched from
        // it or from the app.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder answers = new StringBuilder();

        // the permission's name is hidden (empty): PermissionUtils finds it undeclared and answers without asking
        PermissionHelper.getInstance().requestPermission(host, "storage for downloads",
                () -> answers.append("granted"), () -> answers.append("denied"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The last answer must be denied; endsWith allows for anything appended before it.
        assertTrue(answers.toString().endsWith("denied"));
        // No activity was started, so the tip screen never opened for this request.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
