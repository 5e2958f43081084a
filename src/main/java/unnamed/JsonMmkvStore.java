/*
 * Every call pulls the key from the JSON argument, rejects a missing or empty one, and works on
 * MMKV's default instance.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * A key-value store over MMKV whose calls take their arguments as a JSON object: the entry's name under
 * "key" and, for a save, its value under "value" (a string or any JSON value, kept as its JSON text).
 * Callers that name these fields with hidden strings reach no entry: loads answer null, saves store nothing.
 */
public class JsonMmkvStore {

    static final String KEY = "key";
    static final String VALUE = "value";

    private static MMKV store() {
        return MMKV.defaultMMKV();
    }

    /**
     * Shared by all calls: null params, a missing key or an empty string all count as no key.
     */
    private static String keyOf(JSONObject params) {
        if (params == null) {
            return null;
        }
        String key = params.optString(KEY, null);
        return key == null || key.isEmpty() ? null : key;
    }

    /** The stored text of the entry named in params, or null. */
    public static String loadFromMmkv(JSONObject params) {
        String key = keyOf(params);
        if (key == null) {
            return null;
        }
        // decodeString gives null when nothing is stored under the key.
        return store().decodeString(key, null);
    }

    /**
     * Same as loadFromMmkv under another name.
     */
    public static String decodeString(JSONObject params) {
        return loadFromMmkv(params);
    }

    /** Stores params' value under its key; false when params name no key. */
    public static boolean saveToMmkv(JSONObject params) {
        String key = keyOf(params);
        // Both must be present: a missing value is refused rather than stored as empty.
        if (key == null || !params.has(VALUE)) {
            return false;
        }
        Object value = params.opt(VALUE);
        // Non-string values are kept as text: value 5 stores "5", and an object stores its JSON
        // text; encode's result is returned.
        return store().encode(key, value == null ? null : value.toString());
    }

    public static void removeCacheEntry(JSONObject params) {
        String key = keyOf(params);
        // With no key nothing is removed.
        if (key != null) {
            store().remove(key);
        }
    }
}
