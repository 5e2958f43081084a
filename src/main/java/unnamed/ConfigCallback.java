/*
 * A single callback method receives the resolved ConfigData.
 */
package unnamed;

/** Hears the session config once it is known (from memory, the cache or the server). */
public interface ConfigCallback {
    void onConfig(ConfigData config);
}
