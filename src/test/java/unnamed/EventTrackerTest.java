package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @After
    public void tearDown() {
        SdkSandbox.reset();
    }

    @Test
    public void eventTrackedBeforeAnyInterceptorIsBoundGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        // the SDK and its modules started as AppStarter.startApp does (see ReportBuilderTest)
        SdkSandbox.start(app);
        ComponentManager.Companion.getInstance().getSdkProvider().init(app, new InitConfig());
        ComponentManager.Companion.getInstance().getModuleProvider().init(app);
        // as Analytics.dispatchEvent → JsMessageHandler.sendMessage tracks an event; nothing has called bindInterceptor
        EventTracker.getInstance(app).track("page_view", new JSONObject());
    }
}
