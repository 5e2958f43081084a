/*
 * Holds a single interval value in milliseconds, taken from a JSON list of ad configs. parseConfig
 * applies a fresh response at once and stores the raw JSON in MMKV on a background task.
 * getIntervalMs parses that stored JSON lazily while no value has been applied. If nothing
 * applies, it falls back to 12 seconds. A second integer, the cached interval, is kept separately
 * under its own MMKV key.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 间隔时间配置，缓存在 MMKV 中
 */

public class IntervalConfig {

    //默认间隔
    private static final int DEFAULT_INTERVAL_MS = 1000 * 12;
    private static final String KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INTERVAL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -1 means no rule has matched yet. getIntervalMs keeps rereading the stored JSON on each call
     * while the value stays at -1.
     */
    private int intervalMs = -1;

    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Integer cachedInterval = null;

    private final MMKV store =
        MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));


    public static IntervalConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * For each config, the first valid user group sets the interval to timeoutSeconds × 1000 (5
     * gives 5000 ms). break leaves only the group loop, so a later matching config overrides an
     * earlier one. If nothing matches, the current value stays.
     */
    private void applyRules(List<FallbackAdLoader.AdConfig> configs) {
        for (FallbackAdLoader.AdConfig config : configs) {
            // 只要任意一个组可用就生效
            for (String group : config.getUserGroups()) {
                if (ShareCodeUtils.isValidCode(group)) {
                    intervalMs = config.timeoutSeconds * 1000;
                    break; // 找到有效组立即退出内层循环
                }
            }
        }
    }


    public int getIntervalMs() {

        if (intervalMs == -1) {
            String cache = store.decodeString(CACHE_KEY, "");

            if (!TextUtils.isEmpty(cache)) {
                try {

                    // A parse failure is swallowed, so the method falls through to the default.
                    List<FallbackAdLoader.AdConfig> configs = JSON.parseArray(cache, FallbackAdLoader.AdConfig.class);

                    if (configs != null) {
                        applyRules(configs);
                    }

                } catch (Exception e) {
                }
            }
        }

        if (intervalMs == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // 12 000 ms, returned without being stored, so the next call tries the cache again.
            return DEFAULT_INTERVAL_MS;
        }

        String logInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalMs + StringDecoder.decode(new byte[]{}, new byte[]{});

        return intervalMs;
    }

    /**
     * Reads the store only on the first call, defaulting to -1 when the key is absent, and
     * afterwards serves the value held in memory.
     */
    public int getCachedInterval() {
        if (cachedInterval == null) {
            cachedInterval = store.decodeInt(INTERVAL_KEY, -1);
        }
        return cachedInterval;
    }

    private void saveToStore(String value) {
        try {
            store.encode(CACHE_KEY, value);
        } catch (Exception e) {
        }
    }


    /**
     * Applies the rules on the calling thread, so getIntervalMs reflects the new value at once.
     * The raw string is saved afterwards, even when it failed to parse. An empty response changes
     * nothing.
     */
    public void parseConfig(String responseContent) {

        if (!TextUtils.isEmpty(responseContent)) {

            try {

                List<FallbackAdLoader.AdConfig> configs = JSON.parseArray(responseContent, FallbackAdLoader.AdConfig.class);

                if (configs != null) {
                    applyRules(configs);
                }

            } catch (Exception e) {
            }

            TaskExecutor2.getInstance().execute(() -> saveToStore(responseContent));

        }

    }

    /**
     * Updates memory and the store together, so later getCachedInterval calls skip the store read.
     */
    public void setCachedInterval(int interval) {
        cachedInterval = interval;
        store.encode(INTERVAL_KEY, interval);
    }

    private IntervalConfig() {
    }

    /**
     * The JVM initialises this holder class on first access, which creates the single instance
     * lazily and thread-safely.
     */
    public static final class InstanceHolder {
        private final static IntervalConfig instance = new IntervalConfig();

        private InstanceHolder() {
        }

        public static IntervalConfig getInstance() {
            return instance;
        }
    }
}
