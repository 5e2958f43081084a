/*
 * Wraps the MMKV store named config_store for string reads and writes. The store is fetched from
 * MmkvManager on every call rather than kept in a field.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/** The app's stored configuration values (debug channel code and the like), in one MMKV store. */
public class ConfigStore {
    private static final String STORE_NAME = "config_store";
    private static final ConfigStore instance = new ConfigStore();

    public static ConfigStore getInstance() {
        return instance;
    }

    private MMKV store() {
        return MmkvManager.getInstance().getMmkv(STORE_NAME);
    }

    public void putString(String key, String value) {
        store().encode(key, value);
    }

    public String getString(String key, String defaultValue) {
        // MMKV returns defaultValue when the key has never been written.
        return store().decodeString(key, defaultValue);
    }
}
