/*
 * Keeps the ad-source id configs in one process-wide instance, read from AdConfigCache on demand.
 * reload replaces the whole map and clear drops it, so the next getConfigMap reads the cache
 * again. Because the field is volatile, a map swapped in on one thread is seen by the others.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Collections;
import java.util.Map;

/** The ad sources' ids (app id, key, secret by platform), as the last stored config holds them. */
public class ConfigRegistry {

    private static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private volatile Map<String, AdSourceIDConfig> configMap;

    public static ConfigRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The context is not used, so this does the same as reload.
     */
    public static void load(Context context) {
        reload();
    }

    public static void reload() {
        INSTANCE.configMap = AdConfigCache.loadAdSourceConfigs();
    }

    public static void clear() {
        INSTANCE.configMap = null;
    }

    public Map<String, AdSourceIDConfig> getConfigMap() {
        // The field is read once into a local, so a concurrent clear cannot null it between the
        // check and the return.
        Map<String, AdSourceIDConfig> map = configMap;
        if (map == null) {
            reload();
            map = configMap;
        }
        // If the cache still yields null after one reload, this returns an empty immutable map, so
        // callers never get null.
        return map == null ? Collections.<String, AdSourceIDConfig>emptyMap() : map;
    }

    public AdSourceIDConfig getConfig(String platform) {
        // Keys are upper case, so getConfig("gdt") looks up "GDT". A null platform is passed
        // through as a null key.
        return getConfigMap().get(platform == null ? null : platform.toUpperCase());
    }
}
