/*
 * A singleton front for AppBootstrap2's environment.
 */
package unnamed;

/** Hands out the app's environment (ids, keys, channel) the SDK was started with ({@link AppBootstrap2#getEnvironment()}). */
public final class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public AppConfig3 getConfig() {
        // Reads AppBootstrap2 on every call and keeps no copy, so callers see the current
        // environment, or null if none is set.
        return AppBootstrap2.getEnvironment();
    }
}
