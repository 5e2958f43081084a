/*
 * Loads a native ad through KsNativeAdLoader on a Robolectric activity. It checks that the
 * resulting wrapper is a KsNativeAdWrapper carrying the loader's own listener instance.
 * AppBootstrap2 and KsAdSDK are both initialised before prepareLoad, and the main looper is
 * drained before the loaded state is read.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KsNativeAdLoaderTest {

    /** A Kuaishou native ad loads into a renderer that reports through the loader's own listener. */
    @Test
    public void loadedNativeAdIsHandedOnWithTheLoadersListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK's start-up state gets an application and a config from AdConfig4's builder
        // before any loader is built; the third argument is null.
        AppBootstrap2.init(activity.getApplication(), AdConfig4.newBuilder().build(), null);
        KsAdSDK.init(activity, new SdkConfig.Builder().appId("1").build());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7001");
        // An empty anonymous listener is enough, because the test compares instances, not
        // callbacks.
        KsNativeAdLoader loader = new KsNativeAdLoader(activity, null, item, new AdListener2() {
        }, new ViewState(), "7001");

        loader.prepareLoad();
        // Draining the main looper lets any work prepareLoad queued there finish before isLoaded
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loader.isLoaded());
        assertTrue(loader.adWrapper instanceof KsNativeAdWrapper);
        assertSame(loader.adListener, loader.adWrapper.getAdListener());
    }
}
