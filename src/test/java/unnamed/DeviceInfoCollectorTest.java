/*
 * Stands in proxies for the user provider and the ID encoding service and turns on the device info
 * cache. The encoding proxy throws, and the test checks that building device info still returns a
 * result. The original providers are saved first and put back in the finally block, along with the
 * cache flag.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.ISyhService;
import com.syvetor.basis.componentprovider.user.IUserProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    @Test
    public void cachedInfoFallsBackToTheRawIdWhenItsEncodingFails() {
        // The current components are kept so the finally block can register them again.
        ComponentManager components = ComponentManager.getInstance();
        IUserProvider users = components.getUserProvider();
        ISyhService syh = components.getSyhComponent();
        // This proxy answers getUserId with "user-1" and forwards every other call to the saved
        // provider.
        components.register(IUserProvider.class, (IUserProvider) Proxy.newProxyInstance(
                IUserProvider.class.getClassLoader(), new Class<?>[]{IUserProvider.class},
                (proxy, method, args) -> method.getName().equals("getUserId") ? "user-1" : method.invoke(users, args)));
        // encodeId always throws, which drives the collector down its fallback path; other calls
        // are forwarded.
        components.register(ISyhService.class, (ISyhService) Proxy.newProxyInstance(
                ISyhService.class.getClassLoader(), new Class<?>[]{ISyhService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("encodeId")) {
                        throw new IllegalStateException("cipher unavailable");
                    }
                    return method.invoke(syh, args);
                }));
        // Privacy is accepted and the cache is enabled, so the build goes through the cached-info
        // path.
        UserSettings.getInstance().setPrivacyAccepted(true);
        DeviceInfoCollector.setCacheEnabled(true);
        try {
            assertNotNull(DeviceInfoCollector.buildDeviceInfo(RuntimeEnvironment.getApplication(), false, true));
        } finally {
            DeviceInfoCollector.setCacheEnabled(false);
            components.register(IUserProvider.class, users);
            components.register(ISyhService.class, syh);
        }
    }
}
