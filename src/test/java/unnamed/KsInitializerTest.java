/*
 * Checks, under Robolectric, that the SDK setup run by KsInitializer gives the SDK a custom
 * controller that answers the Android ID query with the value stored in the device's secure
 * settings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KsInitializerTest {

    @Test
    public void sdkAskingForTheAndroidIdGetsTheDevicesAndroidId() {
        Application app = RuntimeEnvironment.getApplication();
        // The ID is written into the shadowed secure settings before loading, so the controller
        // has a known value to return.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        new KsInitializer().doLoad(app, AdConfig4.newBuilder().setGroupId("1").build());

        Object config = ReflectionHelpers.getStaticField(KsAdSDK.class, "config");
        KsCustomController controller = ReflectionHelpers.getField(config, "customController");
        assertEquals("9774d56d682e549c", controller.getAndroidId());
    }
}
