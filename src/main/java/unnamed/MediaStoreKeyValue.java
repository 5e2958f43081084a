/*
 * Singleton facade over the MMKV store named "media_store_kv". The store is fetched from
 * MmkvProvider on every call rather than cached, so each read and write goes to whatever store the
 * provider returns for that name.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/** The app's persistent key-value settings (debug overrides, cached host and channel), kept in one MMKV store. */
public class MediaStoreKeyValue {
    private static final String STORE_NAME = "media_store_kv";
    private static final MediaStoreKeyValue instance = new MediaStoreKeyValue();

    public static MediaStoreKeyValue getInstance() {
        return instance;
    }

    private MMKV store() {
        return MmkvProvider.getMmkv(STORE_NAME);
    }

    /** The stored value of [key], or [defaultValue] when none is stored. */
    public String getValue(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    public void putValue(String key, String value) {
        store().encode(key, value);
    }
}
