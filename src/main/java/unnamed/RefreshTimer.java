/*
 * Caches a timestamp held in a SharedPrefs store and reloads it from the store when the cached
 * value lags the clock by more than 30 seconds; setCachedTime writes to both the store and the
 * cache.
 */
package unnamed;

public class RefreshTimer {

    private static final int REFRESH_INTERVAL_MS = 30 * 1000;
    private final SharedPrefs store = new SharedPrefs(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    private long lastFetchTime = 0;

    public long getCachedTime() {
        long start = System.currentTimeMillis();
        // Compares the clock with the stored time itself, not with when it was last read:
        // lastFetchTime starts at 0, so the first call loads the store, and once that time is over
        // 30,000 ms old every call reads the store again.
        if (System.currentTimeMillis() - lastFetchTime > REFRESH_INTERVAL_MS) {
            lastFetchTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cached = lastFetchTime;
        // elapsed-time trace; the threshold is practically never reached
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cached;
    }

    public long getRefreshInterval() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return REFRESH_INTERVAL_MS;
    }

    public void setCachedTime(long time) {
        long start = System.currentTimeMillis();
        store.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        // The store is written first, then memory, so getCachedTime returns time without reading
        // the store for the next 30 s.
        lastFetchTime = time;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
