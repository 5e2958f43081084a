/*
 * Holds the settings for one ad request: a slot ID, auto-show and preload flags, a loader, a
 * source key, a force-refresh flag and a log label, all read through getters. Instances come only
 * from the nested Builder, because the constructor is private. Builder.of seeds the log label,
 * chained setters fill the builder's own copies of the fields, and build copies each value into a
 * fresh instance through the public static setters. After build, only appendLog and those static
 * setters change an instance. Every method wraps its work in a wall-clock timing check that prints
 * only when the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 请求配置(辅助类)
 */
public class AdRequestConfig {
    /**
     * 广告位ID
     */
    private String slotId;
    /**
     * 是否自动展示
     */
    private boolean autoShow;
    /**
     * 是否是预加载
     */
    private boolean preload;
    /**
     * 广告加载器
     */
    private AdLoader loader;
    /**
     * 数据来源key
     */
    private String sourceKey;
    /**
     * 是否强制刷新
     */
    private boolean forceRefresh;


    /**
     * Private, so code outside the class can only get an instance from Builder.build; any field
     * the builder never set keeps the Java default of null or false.
     */
    private AdRequestConfig() {}

    /**
     * 日志标识
     */
    private String log;

    /**
     * Returns the flag copied in by build or by the static setForceRefresh; it is false unless the
     * builder's setForceRefresh was called with true.
     */
    public boolean isForceRefresh() {
        // Timing pattern used throughout: the clock is read before and after the real work, and
        // the print branch runs only when the difference exceeds the constant; the returned value
        // is unaffected either way.
        long startTime = System.currentTimeMillis();
        boolean value = this.forceRefresh;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Null when the builder never received setSourceKey, since build copies the builder field as
     * is.
     */
    public String getSourceKey() {
        long startTime = System.currentTimeMillis();
        String value = this.sourceKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the same loader reference passed to Builder.setLoader, not a copy, so callers share
     * that object; null if never set.
     */
    public AdLoader getLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader value = this.loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * False unless setAutoShow(true) was called on the builder or the static setter was used
     * later.
     */
    public boolean isAutoShow() {
        long startTime = System.currentTimeMillis();
        boolean value = this.autoShow;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * False unless the builder's setPreload or the static setPreload stored true.
     */
    public boolean isPreload() {
        long startTime = System.currentTimeMillis();
        boolean value = this.preload;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 获取广告位ID
     * @return String 广告位ID
     */
    public String getSlotId() {
        // Null when setSlotId was never called on the builder; no validation is applied on the way
        // in.
        long startTime = System.currentTimeMillis();
        String value = this.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 获取日志标识
     * @return String 日志标识
     */
    public String getLog() {
        // Returns the label given to Builder.of or setLog, with any text added by appendLog at its
        // front.
        long startTime = System.currentTimeMillis();
        String value = this.log;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Prepends rather than appends: the new text goes before the existing label, so with log "B",
     * appendLog("A") leaves "AB", and a second appendLog("X") gives "XAB". If log is null, Java
     * string concatenation gives "Anull".
     */
    public void appendLog(String logText) {
        long startTime = System.currentTimeMillis();
        this.log = logText + this.log;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * AdRequestConfig 的构造器，支持链式调用
     */
    public static final class Builder {
        /**
         * Builder-side copies of the outer fields; each starts at the Java default and is only
         * moved into an AdRequestConfig when build runs.
         */
        private String slotId;
        private boolean autoShow;
        private boolean preload;
        private String sourceKey;
        private AdLoader loader;
        private String log;
        private boolean forceRefresh;


        /**
         * @param log 日志标识
         */
        private Builder(String log) {
            // Private so that of is the only way to obtain a builder, and every builder starts
            // with a log label.
            this.log = log;
        }

        /**
         * 根据给定的日志标志创建一个构建器实例
         * @param logFlag 日志标志，用于标记或区分日志
         * @return 返回一个基于给定日志标志的构建器实例
         */
        public static Builder of(String logFlag) {
            // Performs no checks: a null logFlag is stored and later copied into the config
            // unchanged.
            long startTime = System.currentTimeMillis();
            Builder builder = new Builder(logFlag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569179L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder;
        }

        /**
         * 设置是否自动展示
         */
        public Builder setAutoShow(boolean autoShow) {
            // Returns this so calls can be chained; calling it again overwrites the earlier value.
            long startTime = System.currentTimeMillis();
            this.autoShow = autoShow;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569179L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置日志标识的方法
         * @param log 日志标识
         * @return 当前构建器实例，支持链式调用
         */
        public Builder setLog(String log) {
            // Replaces the label given to of; the last call before build decides the config's log.
            long startTime = System.currentTimeMillis();
            this.log = log;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569179L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置是否需要强制刷新的标志位
         * @param forceRefresh 强制刷新标志位
         * @return 返回当前的Builder对象，实现链式调用
         */
        public Builder setForceRefresh(boolean forceRefresh) {
            // Only the builder's copy changes; configs already built keep their earlier value.
            long startTime = System.currentTimeMillis();
            this.forceRefresh = forceRefresh;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569179L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置广告位ID
         * @param slotId 广告位ID
         * @return Builder对象，用于链式调用
         */
        public Builder setSlotId(String slotId) {
            // Stored without checks, so null or empty IDs pass through to the built config.
            long startTime = System.currentTimeMillis();
            this.slotId = slotId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569179L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置是否进行预加载的标志
         * @param preload 是否进行预加载，true表示进行预加载，false表示不进行预加载
         * @return 返回当前的Builder对象，支持链式调用
         */
        public Builder setPreload(boolean preload) {
            // Like the other setters, it returns the same builder instance so the chain continues.
            long startTime = System.currentTimeMillis();
            this.preload = preload;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569179L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置AdLoader的方法
         * @param loader 要设置的AdLoader实例
         * @return 返回Builder实例，以支持链式调用
         */
        public Builder setLoader(AdLoader loader) {
            // Keeps the reference only; the loader object is handed to the config by build without
            // copying.
            long startTime = System.currentTimeMillis();
            this.loader = loader;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569179L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 创建并配置一个AdRequestConfig实例
         * 
         * @return AdRequestConfig 配置完成的广告请求配置对象
         */
        public AdRequestConfig build() {
            // Each call creates a new, independent config, and the builder keeps its values, so
            // one builder can produce several configs. Changing the builder afterwards does not
            // touch configs built earlier, but they share the same loader object.
            long startTime = System.currentTimeMillis();
            AdRequestConfig adRequestConfig = new AdRequestConfig();
            // The order of these calls does not matter, because each static setter writes a
            // different field of the new instance.
            AdRequestConfig.setLog(adRequestConfig, this.log);
            AdRequestConfig.setSlotId(adRequestConfig, this.slotId);
            AdRequestConfig.setSourceKey(adRequestConfig, this.sourceKey);
            AdRequestConfig.setLoader(adRequestConfig, this.loader);
            AdRequestConfig.setAutoShow(adRequestConfig, this.autoShow);
            AdRequestConfig.setPreload(adRequestConfig, this.preload);
            AdRequestConfig.setForceRefresh(adRequestConfig, this.forceRefresh);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569179L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adRequestConfig;
        }

        /**
         * 设置来源关键字
         * @param sourceKey 来源关键字字符串
         * @return 构建者对象，用于链式调用
         */
        public Builder setSourceKey(String sourceKey) {
            // Same pattern as the other setters; null is accepted and copied by build.
            long startTime = System.currentTimeMillis();
            this.sourceKey = sourceKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569179L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }

    /**
     * The static setters write private fields of the given config directly and return the stored
     * value. Besides build, any caller can use them to change a config after it was built; a null
     * config throws NullPointerException on the field write.
     */
    public static boolean setAutoShow(AdRequestConfig config, boolean value) {
        long startTime = System.currentTimeMillis();
        config.autoShow = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the slot ID it stored, so a caller can assign and use it in one expression.
     */
    public static String setSlotId(AdRequestConfig config, String value) {
        long startTime = System.currentTimeMillis();
        config.slotId = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean setPreload(AdRequestConfig config, boolean value) {
        long startTime = System.currentTimeMillis();
        config.preload = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdLoader setLoader(AdRequestConfig config, AdLoader value) {
        long startTime = System.currentTimeMillis();
        config.loader = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String setSourceKey(AdRequestConfig config, String value) {
        long startTime = System.currentTimeMillis();
        config.sourceKey = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Overwrites the whole label, unlike appendLog, which puts text in front of the existing one.
     */
    public static String setLog(AdRequestConfig config, String value) {
        long startTime = System.currentTimeMillis();
        config.log = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean setForceRefresh(AdRequestConfig config, boolean value) {
        long startTime = System.currentTimeMillis();
        config.forceRefresh = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
