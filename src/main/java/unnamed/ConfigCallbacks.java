package unnamed;

/**
<<<<<<< HEAD
 * The SDK's timed config module ({@code ModuleManager.get(ConfigCallbacks.class)}; registered as
 * {@link TimedStorageProxy}): whether a token is cached, the time left, and config fetches by life time and name.
 */
public interface ConfigCallbacks extends AdBaseService {

    /** Hears a fetched config. */
    interface ResultCallback extends unnamed.ResultCallback {
    }

=======
 * The timed value store ({@code ModuleManager.get(ConfigCallbacks.class)}; implemented by {@link TimedStorageProxy}):
 * fetches a value for a life time and caches it, telling the listener.
 */
public interface ConfigCallbacks extends AdBaseService {
>>>>>>> infra4
    boolean isReady();

    long getTotal();

    void registerListener(String life, ResultCallback result);

    void registerNamedListener(String name, String life, ResultCallback result);

    String getLabel();
<<<<<<< HEAD
=======

    /** Hears the fetched value: success, code, message and the server's data. */
    interface ResultCallback extends unnamed.ResultCallback {
    }
>>>>>>> infra4
}
