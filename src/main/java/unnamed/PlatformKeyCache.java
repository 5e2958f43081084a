/*
 * Keeps per-platform credential records in an MMKV store as JSON and serves single fields from
 * them with caller-supplied fallbacks. The private constructor opens the store and parses the
 * saved JSON into a map with fastjson, using a Gson TypeToken to describe the target type;
 * getInstance builds that one instance lazily with double-checked locking. Each getter looks up
 * the record keyed by platform followed by type and returns one field, or the default when the
 * map, the record or the field is missing or empty. update replaces the map in memory and writes
 * it back as JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformKey;
import com.talratra.guang.content.base.model.ContentPlatformType;

import java.util.Map;

/**
 * @description: 平台信息
 */
public final class PlatformKeyCache {
    /**
     * Opened once in the constructor and reused by update for writes.
     */
    private final MMKV store;
    /**
     * volatile so a thread passing the unlocked check in getInstance sees a fully constructed
     * instance.
     */
    private static volatile PlatformKeyCache instance = null;


    /**
     * Keyed by the concatenation platform + type; may be null if the stored JSON is absent or
     * parses to null, which every getter checks.
     */
    private Map<String, ContentPlatformKey> keys;

    private PlatformKeyCache() {
        store = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The store is read only here, so afterwards the map changes only through update.
        keys = JSON.parseObject(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<Map<String, ContentPlatformKey>>() {
        }.getType());
    }

    public static PlatformKeyCache getInstance() {
        final long t = System.currentTimeMillis();
        try {
            // The first check avoids locking once the instance exists; the second, inside the
            // lock, stops two racing threads from both constructing.
            if (instance == null) {
                synchronized (PlatformKeyCache.class) {
                    if (instance == null) {
                        instance = new PlatformKeyCache();
                    }
                }
            }
            return instance;
        } finally {
            final long dt = System.currentTimeMillis() - t; if (dt > 1712717574591L) {System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    public String getAppKey(
            @ContentPlatform String platform
            , @ContentPlatformType String type
            , String defaultValue) {
        final long t = System.currentTimeMillis();
        try {
            // The key is plain concatenation: platform "a" and type "b" look up "ab".
            final ContentPlatformKey key = keys == null ? null : keys.get(platform + type);

            // An empty appKey counts as missing, so a stored "" yields defaultValue, as does an
            // absent record.
            return key == null || TextUtils.isEmpty(key.appKey) ? defaultValue : key.appKey;
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574591L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppSecureKey(
            @ContentPlatform String platform
            , @ContentPlatformType String type
            , String defaultValue) {
        final long t = System.currentTimeMillis();
        try {
            final ContentPlatformKey key = keys == null ? null : keys.get(platform + type);

            // Same lookup as getAppKey, but checks and returns appSecureKey.
            return key == null || TextUtils.isEmpty(key.appSecureKey) ? defaultValue : key.appSecureKey;
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574591L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppPartner(
            @ContentPlatform String platform
            , @ContentPlatformType String type
            , String defaultValue) {
        final long t = System.currentTimeMillis();
        try {
            final ContentPlatformKey key = keys == null ? null : keys.get(platform + type);

            // Falls back when appPartner is null or empty.
            return key == null || TextUtils.isEmpty(key.appPartner) ? defaultValue : key.appPartner;
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574591L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppId(
            @ContentPlatform String platform
            , @ContentPlatformType String type
            , String defaultValue) {
        final long t = System.currentTimeMillis();
        try {
            final ContentPlatformKey key = keys == null ? null : keys.get(platform + type);
            // Falls back when appId is null or empty.
            return key == null || TextUtils.isEmpty(key.appId) ? defaultValue : key.appId;
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574591L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void update(Map<String, ContentPlatformKey> keys) {
        final long t = System.currentTimeMillis();
        try {
            // The caller's map is kept by reference, so later changes the caller makes show up in
            // lookups but are persisted only when update runs again.
            this.keys = keys;
            // Written under the same key the constructor reads, so the next process start loads
            // this map.
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(keys));
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574591L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
