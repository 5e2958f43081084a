/*
 * Checks that the AppContext service the modules look up becomes an AppInfoProvider2 once the SDK
 * is started, answering from the host's AdConfig4 and from an AppConfig3 environment built as a
 * dynamic proxy. A second test checks that, with no host config set, the config version falls back
 * to AdConfig4's default sort order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class AppInfoProvider2Test {

    /** The host's environment with a few values set; every other answer is empty. */
    private static AppConfig3 environment() {
        // The proxy answers by method name; a proxy must not return null for a primitive return
        // type, since unboxing it throws NullPointerException, so the default branch hands back
        // zero or false for int, long and boolean.
        return (AppConfig3) Proxy.newProxyInstance(AppConfig3.class.getClassLoader(), new Class<?>[]{AppConfig3.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBaseUrl": return "https://server.test/";
                        case "getAppId": return "project-7";
                        case "getModelName": return "Phone-X";
                        default:
                            Class<?> type = method.getReturnType();
                            // Only int, long and boolean get a zero value here; any other method
                            // answers null.
                            return type == int.class ? 0 : type == long.class ? 0L : type == boolean.class ? false : null;
                    }
                });
    }

    /** Once the SDK starts, the AppContext service the modules look up answers from the host's config and environment. */
    @Test
    public void appContextServiceAnswersFromTheHostSettings() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig4 config = AdConfig4.newBuilder().setFullScreen(true).setSortOrder(7).build();
        // The SDK is started with the config and the environment first, then aliases are
        // registered, then the module manager is set up, and only after these steps is
        // AppContext.getInstance read.
        AppBootstrap2.init(app, config, environment());
        ClassAliasRegistrar.registerAllAliases();
        ModuleManager.init(app);

        AppContext context = AppContext.getInstance();
        assertTrue(context instanceof AppInfoProvider2);
        assertEquals("https://server.test/", context.getServerUrl());
        assertEquals("project-7", context.getProjectId());
        assertEquals("Phone-X", context.getDeviceModel());
        assertEquals(7, context.getConfigVersion());
        assertFalse(context.isUploadDisabled());
    }

    @Test
    public void configVersionBeforeTheHostConfigIsSetIsTheDefault() {
        // Reset clears any host config left by another test, so the provider built on the next
        // line sees none.
        SdkSandbox.reset();
        assertEquals(AdConfig4.defaultSortOrder(), new AppInfoProvider2().getConfigVersion());
    }
}
