/*
 * Runs LoginHelper's sign-in against UMShareAPI's test profile and records the outcome in two
 * fields: signedIn on success, error on failure or cancel. Each test sets the storage permission
 * and the profile, calls loginWithCallback, then drains the main looper so later answers arrive.
 * Teardown clears the profile so one test's user never reaches the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** WeChat sign-in as the account service starts it: LoginHelper → SocialLogin → the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    private Activity activity;
    /**
     * Stays null unless onSuccess fires; the assertNull checks use this to prove no success came.
     */
    private AuthResult signedIn;
    private String error;

    private final AnimationCallback callback = new AnimationCallback() {
        @Override
        public void onSuccess(AuthResult result) {
            signedIn = result;
        }

        @Override
        public void onError(String errorMessage) {
            // A null message is stored as an empty string, so a non-null error field always means
            // some failure was reported.
            error = errorMessage == null ? "" : errorMessage;
        }

        @Override
        public void onCancel() {
            // A cancel is recorded as an error too, so the error assertions cover both outcomes.
            error = "cancel";
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        UMShareAPI.setTestProfile(null);
    }

    private void grantStorage() {
        // Only WRITE_EXTERNAL_STORAGE is granted; the permission test leaves this out so the grant
        // is missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void signInWithoutWeChatClientAnswersError() {
        grantStorage();
        // With a null test profile, the sign-in is expected to end in onError and never in
        // onSuccess.
        UMShareAPI.setTestProfile(null);

        LoginHelper.getInstance().loginWithCallback(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(signedIn);
        assertNotNull(error);
    }

    @Test
    public void signInFillsTheWeChatUserFromTheProfile() {
        grantStorage();
        Map<String, String> profile = new HashMap<>();
        // the profile's keys are the app's (hidden) field names
        profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "wx-user-1");
        UMShareAPI.setTestProfile(profile);

        LoginHelper.getInstance().loginWithCallback(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(error);
        assertNotNull(signedIn);
        // The profile's single value is expected in both the openId and the accessToken of the
        // result.
        assertEquals("wx-user-1", signedIn.openId);
        assertEquals("wx-user-1", signedIn.accessToken);
    }

    @Test
    public void signInWithoutStoragePermissionFailsBeforeTheSdk() {
        Map<String, String> profile = new HashMap<>();
        profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "wx-user-1");
        UMShareAPI.setTestProfile(profile);

        LoginHelper.getInstance().loginWithCallback(activity, callback);

        // The error is checked before the looper is idled, so the missing permission must be
        // reported synchronously. Idling afterwards still brings no success.
        assertTrue(error != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(signedIn);
    }
}
