package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KsSplashAdWrapperTest {

    /** A Kuaishou splash loads through the SDK, then shows in the position's container and reports its exposure. */
    @Test
    public void loadsSplashThenShowsItInTheContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppBootstrap2.init(activity.getApplication(), AdConfig4.newBuilder().build(), null);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        KsAdSDK.init(activity, new SdkConfig.Builder().appId("1").build());
        ViewState viewState = new ViewState();
        viewState.setContainer(container);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("5001");
        List<String> events = new ArrayList<>();
        AdListener2 listener = new AdListener2() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        };
        KsSplashAdWrapper loader = new KsSplashAdWrapper(activity, null, item, listener, viewState, "5001");

        loader.prepareLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isLoaded());

        loader.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "show"), events);
    }
}
