/*
 * Declares the timed config module's service calls. registerNamedListener adds a name to the life
 * string that registerListener takes.
 */
package unnamed;

/**
 * The SDK's timed config module ({@code ModuleManager.get(ConfigCallbacks.class)}; registered as
 * {@link TimedStorageProxy}): whether a token is cached, the time left, and config fetches by life time and name.
 */
public interface ConfigCallbacks extends AdBaseService {

    /** Hears a fetched config. */
    interface ResultCallback extends unnamed.ResultCallback {
    }

    boolean isReady();

    long getTotal();

    void registerListener(String life, ResultCallback result);

    void registerNamedListener(String name, String life, ResultCallback result);

    String getLabel();
}
