/*
 * Process-wide singleton mapping string keys to their latest int. record overwrites any earlier
 * value for the key. ConcurrentHashMap lets loaders record from several threads without extra
 * locking, and it rejects a null key with NullPointerException.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The latest figures the ad loaders note (e.g. how many configs a position's load got), kept by name. */
public final class ResponseCode {
    /** How many ad configs the last load of a position got. */
    public static final String KEY_CONFIG_SIZE = "config_size";

    private static final ResponseCode INSTANCE = new ResponseCode();

    private final Map<String, Integer> values = new ConcurrentHashMap<>();

    private ResponseCode() {
    }

    public static ResponseCode getInstance() {
        return INSTANCE;
    }

    public void record(String key, int value) {
        values.put(key, value);
    }
}
