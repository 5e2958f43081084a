/*
 * start always resets first, then calls AppBootstrap2.init with the given Application, a config
 * from AdConfig4's builder and an AppInfoProvider for that Application. reset writes the listed
 * static fields by reflection and empties ModuleManager's instanceRegistry map. Tests call start
 * in setup and reset in teardown, so each test begins and ends with the SDK unstarted.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric keeps the app's static state from one test to the next while each test gets a new Application. The
 * SDK's start-up state (AppBootstrap2) and the singletons built on it hold the Application they were made with,
 * so these tests start the SDK on their own Application and leave it unstarted for the next test.
 */
final class SdkSandbox {

    private SdkSandbox() {
    }

    /** The SDK's application and host config, as initComponents hands them over (SdkStarter.preInit). */
    static void start(Application app) {
        // Resetting before init means an earlier test that started the SDK cannot leave its
        // Application in place.
        reset();
        AppBootstrap2.init(app, AdConfig4.newBuilder().build(), new AppInfoProvider(app));
    }

    static void reset() {
        set(AppBootstrap2.class, "application", null);
        set(AppBootstrap2.class, "hostConfig", null);
        set(AppBootstrap2.class, "environment", null);
        set(AppBootstrap2.class, "initialized", false);
        set(AppBootstrap2.class, "privacyAgreed", false);
        // Each listed class's static instance field is nulled, so none keeps a reference to the
        // previous test's Application.
        for (Class<?> singleton : new Class<?>[] {PrivacyManager.class, SessionManager2.class, ConfigManager.class,
                PermissionHelper.class, LogoutManager.class}) {
            set(singleton, "instance", null);
        }
        try {
            Field modules = ModuleManager.class.getDeclaredField("instanceRegistry");
            modules.setAccessible(true);
            ((Map<?, ?>) modules.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // A null target sets a static field; for a non-static name this would throw
            // NullPointerException, which is not caught here.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A missing field surfaces as an AssertionError that fails the test, instead of
            // silently leaving state behind.
            throw new AssertionError(e);
        }
    }
}
