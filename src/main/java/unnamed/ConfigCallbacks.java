package unnamed;

/**
 * The timed value store ({@code ModuleManager.get(ConfigCallbacks.class)}; implemented by {@link TimedStorageProxy}):
 * fetches a value for a life time and caches it, telling the listener.
 */
public interface ConfigCallbacks extends AdBaseService {
    boolean isReady();

    long getTotal();

    void registerListener(String life, ResultCallback result);

    void registerNamedListener(String name, String life, ResultCallback result);

    String getLabel();

    /** Hears the fetched value: success, code, message and the server's data. */
    interface ResultCallback extends unnamed.ResultCallback {
    }
}
