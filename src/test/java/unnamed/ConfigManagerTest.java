package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.syvetor.basis.componentprovider.ComponentManager;

import com.syvetor.drama.stub.DramaStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The session config: fetched from the server once the user service enables it and the app comes forward. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private DramaStandInServer server;

    @Before
    public void pointTheClientAtTheStandInServer() throws Exception {
        server = ApiClient3Test.startStandIn();
        // AppStarter.setup stops before initComponents (TestMainApplication.startFailure); the SDK's pre-start it
        // runs there, through the SDK provider as initComponents calls it. The manifest carries no meta-data (the
        // SDK keys it reads are hidden names), so the package gets an empty meta-data bundle as a phone's has one.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = new Bundle();
        // The same config object goes to both preInit and the later init call.
        InitConfig config = new InitConfig();
        ComponentManager.getInstance().getSdkProvider().preInit(app, config);
        // and, once the consent is given, the SDK's start and its modules' start (AppStarter.startApp)
        ComponentManager.getInstance().getSdkProvider().init(app, config);
        ComponentManager.getInstance().getModuleProvider().init(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theFetchTheDeviceIdStartsReachesTheServerAndAFailedAnswerIsTriedOnceMore() {
        ConfigManager manager = ConfigManager.getInstance();
        manager.setEnabled(true);   // as UserSessionManager does once the session may fetch
        manager.scheduleFetch(3);   // as OaidManager does when the device id is ready: the app is in front

        // the stand-in's answers can't be read (ApiClient3Test): the first try fails, one more follows
        ApiClient3Test.await(() -> server.requests().size() >= 2);
        // The condition never holds, so this only lets up to another second pass, giving any
        // further retry time to land before the counts are read.
        ApiClient3Test.await(() -> false, 1000);

        assertTrue(server.requests().size() >= 2);
        // The failed first answer brought one more try, and the count shows no more than that.
        assertEquals(1, ConfigManager.getAttempts(manager));
    }
}
