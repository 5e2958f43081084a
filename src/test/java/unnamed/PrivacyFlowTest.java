/*
 * Drives the launch consent dialog through three launches of MainActivity. Refusing closes the
 * dialog and leaves both the stored consent and the SDK's agreed flag off. Agreeing sets both, and
 * a launch after consent shows no dialog. The launch helper clears ShadowDialog first, so
 * getLatestDialog only sees that launch's dialogs; the Before method starts the SDK on this test's
 * Application and registers the lifecycle watcher, and tearDown clears the SDK state again.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.main.MainActivity;
import com.talratra.guang.R;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Privacy consent at launch: MainActivity asks (PrivacyFlow → PrivacyManager), the SDK starts only once agreed. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {

    private static Dialog launch() {
        // Clearing recorded dialogs first means a null from getLatestDialog proves this launch
        // showed none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Draining the main looper lets work that setup posted, such as showing the dialog, run
        // before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Before
    public void registerActivityWatcher() {
        // MainApplication runs AppStarter.onPrivacyAgreed after the SDK start, which stops at ScreenBitmapUtils here;
        // onPrivacyAgreed itself stops at Umeng's pre-init (its app key's meta-data name is hidden). Its last step,
        // the activity watcher that asks for consent on MainActivity, is registered as it does.
        // initComponents (after that stop too) hands the SDK its application and host config (SdkStarter.preInit);
        // the config the app builds (AdConfigManager.getConfig) stops on manifest meta-data under hidden names, so
        // the SDK gets a config from its own builder with the builder's defaults.
        Application app = RuntimeEnvironment.getApplication();
        SdkSandbox.start(app);
        // The watcher is registered on the same Application the launched activities run in, so it
        // sees every MainActivity the test creates.
        ActivityLifecycleWatcher.getInstance().registerLifecycleCallbacks(app);
    }

    @After
    public void tearDown() {
        SdkSandbox.reset();
    }

    @Test
    public void refusingKeepsSdkOffAgreeingStartsItAndIsRemembered() {
        Dialog first = launch();
        assertTrue(first instanceof PrivacyPolicyDialog);
        assertTrue(first.isShowing());
        // The negative button is found by id on the dialog itself and clicked; the looper is then
        // drained so the dismissal completes.
        first.findViewById(R.id.yg_sdk_privacy_dialog_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        // Refusal must leave both records false: the stored user setting and AppBootstrap2's
        // agreed flag.
        assertFalse(UserSettings.getInstance().isPrivacyAccepted());
        assertFalse(AppBootstrap2.isPrivacyAgreed());

        // Refusing does not stop the next launch from asking again.
        Dialog second = launch();
        assertTrue(second instanceof PrivacyPolicyDialog);
        try {
            // The assertions after the catch rely on the consent being stored before the click's
            // exception escapes.
            second.findViewById(R.id.yg_sdk_privacy_dialog_positive).performClick();
        } catch (ClassCastException stop) {
            // AppStarter.startApp goes on to the device id fetch (OaidManager), whose prefs file and key are hidden:
            // under the stand-in decoder they are the ones the consent was just recorded under (a boolean), so
            // reading the stored id stops its constructor
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserSettings.getInstance().isPrivacyAccepted());
        // AppStarter.start ran: the SDK was told of the consent as the launch was tracked (startApp → trackLaunch)
        assertTrue(AppBootstrap2.isPrivacyAgreed());

        ShadowDialog.reset();
        try {
            launch();
        } catch (HandlerException stop) {
            // with consent MainActivity goes on to the main fragment's lookup, whose path is hidden (ARouter refuses
            // it); the consent check ran before it (ActivityLifecycleWatcher.onActivityCreated)
        }
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog is recorded on the third launch, so stored consent suppresses the prompt even
        // though that launch itself ended in an exception.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
