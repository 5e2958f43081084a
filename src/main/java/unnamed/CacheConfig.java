package unnamed;

import com.talratra.guang.content.base.info.InfoTextSize;

/**
 * Only the key is final; every other field can be reassigned after construction by the static
 * setters and by the instance setStrategy, so a shared instance is not frozen.
 */
public final class CacheConfig {

    /**
     * Fixed at construction by the private constructor and copied unchanged by toBuilder, so no
     * builder path can give an existing config a different key.
     */
    private final String key;
    private String description;

    /**
     * Held by reference: build() and the copy constructor pass the same listener object along
     * rather than a copy, so two configs built from one builder share it.
     */
    private ConfigListener listener;

    private boolean verbose;

    /**
     * Callback held by reference, like the listener; it can be replaced after building through
     * either setStrategy overload.
     */
    private AdContentCallback strategy;

    private int pageSize;

    private String name;

    private InfoTextSize textSize;

    private boolean enabled;

    private int cacheSize;

    // Builder for CacheConfig instances.
    public static class Builder {

        /**
         * The timing pattern here repeats in nearly every method: it measures wall-clock
         * milliseconds around one assignment, which normally takes 0 ms. A negative difference,
         * which can happen if the system clock moves backwards, simply fails the greater-than
         * test.
         */
        public Builder withEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;
            long elapsedTime = System.currentTimeMillis() - startTime;
            // the threshold is far beyond any real duration, so this practically never prints
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Default used when withEnabled is never called, so configs built from newBuilder start
         * disabled.
         */
        private boolean enabled = false;

        private String description = StringDecoder.decode(new byte[]{},new byte[]{});

        /**
         * Accepts null; the name field starts as null and stays null unless set here or copied by
         * the copy constructor.
         */
        public Builder withName(String name) {
            long startTime = System.currentTimeMillis();
            this.name = name;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Final in the builder too, so the key chosen in newBuilder or copied in the copy
         * constructor is the one build() passes to the new config.
         */
        private final String key;
        /**
         * Default applied when withTextSize is never called; passing null through withTextSize
         * replaces it without any check.
         */
        private InfoTextSize textSize = InfoTextSize.NORMAL;


        /**
         * Left at Java's default of false when the builder comes from newBuilder.
         */
        private boolean verbose;

        private String name;

        /**
         * Stores the value as given; build() copies it into the config unchanged.
         */
        public Builder withTextSize(InfoTextSize textSize) {
            long startTime = System.currentTimeMillis();
            this.textSize = textSize;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Only stores the flag; nothing in this class reads verbose to change its own behaviour.
         */
        public Builder withVerbose(boolean verbose) {
            long startTime = System.currentTimeMillis();
            this.verbose = verbose;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Default entry count used when withCacheSize is not called; withCacheSize stores zero or
         * negative values without a range check.
         */
        private int cacheSize = 10_000;

        /**
         * No bounds are enforced: withCacheSize(-1) stores -1, and build() passes it through to
         * the config.
         */
        public Builder withCacheSize(int cacheSize) {
            long startTime = System.currentTimeMillis();
            this.cacheSize = cacheSize;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Replaces the callback reference; null is accepted and is what newBuilder-based builders
         * hold by default.
         */
        public Builder withStrategy(AdContentCallback strategy) {
            long startTime = System.currentTimeMillis();
            this.strategy = strategy;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        private AdContentCallback strategy;

        /**
         * Can be called more than once; each call returns a new, separate config holding the
         * builder's current values, so later with* calls affect only later builds.
         */
        public CacheConfig build() {
            long startTime = System.currentTimeMillis();

             // The private constructor sets only the key; the other fields hold Java defaults
             // until the setter calls below run.
             CacheConfig tempConfig = new CacheConfig(this.key);

            // The setters write independent fields, so the order of these nine calls does not
            // change the result. For example, newBuilder("k").withPageSize(25).build() ends with
            // pageSize 25, cacheSize 10000, enabled false and textSize NORMAL.
            setListener(tempConfig,this.listener);
            setVerbose(tempConfig,this.verbose);
            setDescription(tempConfig,this.description);
            setPageSize(tempConfig,this.pageSize);
            setCacheSize(tempConfig,this.cacheSize);
            setTextSize(tempConfig,this.textSize);
            setEnabled(tempConfig,this.enabled);
            setStrategy(tempConfig,this.strategy);
            setName(tempConfig,this.name);


            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            // The returned config is fully populated; no later step in this builder touches it
            // again.
            return tempConfig;

        }

        /**
         * Overwrites the default description; null is stored as given.
         */
        public Builder withDescription(String description) {
            long startTime = System.currentTimeMillis();
            this.description = description;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Seeds a builder with every field of an existing config, so
         * toBuilder().withEnabled(true).build() returns a new config with the same key and
         * settings except enabled. The source config is left unchanged. A null argument throws
         * NullPointerException at the first getter.
         */
        public Builder(CacheConfig cacheConfig) {
            this.key = getKey(cacheConfig);
            this.listener = getListener(cacheConfig);
            this.strategy = getStrategy(cacheConfig);
            this.verbose = getVerbose(cacheConfig);
            this.description = getDescription(cacheConfig);
            this.pageSize = getPageSize(cacheConfig);
            this.cacheSize = getCacheSize(cacheConfig);
            this.textSize = getTextSize(cacheConfig);
            this.name = getName(cacheConfig);
            // Enabled is read through the instance getter, while the other fields use the static
            // getters; both return the same field value.
            this.enabled = cacheConfig.getEnabled();

        }

        private ConfigListener listener;

        /**
         * The same listener object is later stored in the built config; it is not copied.
         */
        public Builder withListener(ConfigListener listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Private, so outside code obtains a fresh builder only through newBuilder, which supplies
         * the key.
         */
        private Builder(String key) {

            this.key = key;
        }

        // page size, 10 by default
        private int pageSize = 10;

        /**
         * Stores any int, including zero or negative; the default of 10 applies only when this is
         * never called.
         */
        public Builder withPageSize(int pageSize) {
            long startTime = System.currentTimeMillis();
            this.pageSize = pageSize;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        @Deprecated
        public Builder withLegacyLimit(int limit) {
            long startTime = System.currentTimeMillis();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717574594L) {
                System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }
    }

    /**
     * Writes straight into the given config and returns the stored value, so it can be used inside
     * an expression. A null config throws NullPointerException.
     */
    public static int setCacheSize(final CacheConfig cacheConfig, final int cacheSize) {
        long startTime = System.currentTimeMillis();
        cacheConfig.cacheSize = cacheSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return cacheSize;


    }

    /**
     * Same write-and-return shape as setCacheSize; used by build() and usable on an already built
     * config.
     */
    public static boolean setVerbose(final CacheConfig cacheConfig, final boolean verbose) {
        long startTime = System.currentTimeMillis();
        cacheConfig.verbose = verbose;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return verbose;
    }

    /**
     * Stores any value including null; the builder default of NORMAL is not reapplied here.
     */
    public static InfoTextSize setTextSize(final CacheConfig cacheConfig, final InfoTextSize textSize) {
        long startTime = System.currentTimeMillis();
        cacheConfig.textSize = textSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textSize;
    }

    /**
     * Entry point for building from scratch; the returned builder holds the key plus the builder's
     * default values.
     */
    public static Builder newBuilder(String key) {

        long startTime = System.currentTimeMillis();
        final Builder builder = new Builder(key);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return builder;
    }

    /**
     * Static counterpart of the instance getListener; the copy constructor uses it to read the
     * source config.
     */
    public static ConfigListener getListener(final CacheConfig cacheConfig) {
        long startTime = System.currentTimeMillis();
        ConfigListener listener = cacheConfig.listener;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns null when no name was set during building.
     */
    public static String getName(final CacheConfig cacheConfig) {

        long startTime = System.currentTimeMillis();
        String name = cacheConfig.name;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return name;
    }

    /**
     * Static form of getKey(); the copy constructor relies on it to carry the key into the new
     * builder.
     */
    public static String getKey(final CacheConfig cacheConfig) {

        long startTime = System.currentTimeMillis();
        String key = cacheConfig.key;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return key;
    }

    /**
     * Returns the stored page size as is, 10 for configs built without withPageSize.
     */
    public static int getPageSize(final CacheConfig cacheConfig) {

        long startTime = System.currentTimeMillis();
        int pageSize = cacheConfig.pageSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return pageSize;
    }

    /**
     * Returns the current reference, which reflects any later setStrategy call rather than the
     * value at build time.
     */
    public AdContentCallback getStrategy() {

        long startTime = System.currentTimeMillis();
        AdContentCallback strategy = this.strategy;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return strategy;
    }

    /**
     * Replaces the description on an existing config and returns the new value.
     */
    public static String setDescription(final CacheConfig cacheConfig, final String description) {

        long startTime = System.currentTimeMillis();
        cacheConfig.description = description;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return description;
    }

    /**
     * Instance read of the entry count; returns 10000 when the builder default was never
     * overridden.
     */
    public int getCacheSize() {

        long startTime = System.currentTimeMillis();
        int cacheSize = this.cacheSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return cacheSize;
    }

    /**
     * Static read used by the copy constructor to seed the builder's description.
     */
    public static String getDescription(final CacheConfig cacheConfig) {

        long startTime = System.currentTimeMillis();
        String description = cacheConfig.description;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;


    }

    /**
     * Static form of setStrategy that also returns the stored callback; build() uses this one.
     */
    public static AdContentCallback setStrategy(final CacheConfig cacheConfig, final AdContentCallback strategy) {

        long startTime = System.currentTimeMillis();
        cacheConfig.strategy = strategy;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return strategy;
    }

    /**
     * Reads the same field as the static getListener(CacheConfig).
     */
    public ConfigListener getListener() {

        long startTime = System.currentTimeMillis();
        ConfigListener listener = this.listener;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return listener;

    }

    /**
     * Returns the name it stored; null is allowed.
     */
    public static String setName(final CacheConfig cacheConfig, final String name) {

        long startTime = System.currentTimeMillis();
        cacheConfig.name = name;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return name;
    }

    /**
     * The key never changes after construction, so repeated calls on one instance always return
     * the same reference.
     */
    public String getKey() {

        long startTime = System.currentTimeMillis();
        String key = this.key;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return key;
    }

    /**
     * Returns false for configs built without withVerbose.
     */
    public boolean getVerbose() {

        long startTime = System.currentTimeMillis();
        boolean verbose = this.verbose;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return verbose;
    }

    /**
     * The copy constructor reads enabled through this instance method.
     */
    public boolean getEnabled() {

        long startTime = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return enabled;
    }




    /**
     * Returns whatever description was last stored, through the builder or setDescription.
     */
    public String getDescription() {

        long startTime = System.currentTimeMillis();
        String description = this.description;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return description;
    }

    /**
     * May return null when the builder's name was never set.
     */
    public String getName() {

        long startTime = System.currentTimeMillis();
        String name = this.name;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return name;
    }

    /**
     * Instance counterpart of the static getPageSize; both read the same field.
     */
    public int getPageSize() {

        long startTime = System.currentTimeMillis();
        int pageSize = this.pageSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return pageSize;
    }

    /**
     * Returns NORMAL unless the builder or setTextSize stored another value.
     */
    public InfoTextSize getTextSize() {

        long startTime = System.currentTimeMillis();
        InfoTextSize textSize = this.textSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textSize;
    }

    /**
     * Returns an independent builder; changes made through it do not affect this config until its
     * build() output is used in its place.
     */
    public Builder toBuilder() {

        long startTime = System.currentTimeMillis();
        final Builder builder = new Builder(this);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return builder;
    }


    /**
     * Private so that instances come only from Builder.build(), which fills the remaining fields
     * right after this runs.
     */
    private CacheConfig(String key) {
        this.key = key;
    }

    /**
     * Can flip the flag on an existing config; returns the value written.
     */
    public static boolean setEnabled(CacheConfig cacheConfig, boolean enabled) {

        long startTime = System.currentTimeMillis();
        cacheConfig.enabled = enabled;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return enabled;

    }

    /**
     * Stores the listener by reference and returns it; null is accepted.
     */
    public static ConfigListener setListener(CacheConfig cacheConfig, ConfigListener listener) {

        long startTime = System.currentTimeMillis();
        cacheConfig.listener = listener;
        long elapsedTime = System.currentTimeMillis() - startTime;

        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return listener;

    }

    /**
     * No range check: a zero or negative page size is stored as given.
     */
    public static int setPageSize(final CacheConfig cacheConfig, final int pageSize) {

        long startTime = System.currentTimeMillis();
        cacheConfig.pageSize = pageSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return pageSize;

    }

    /**
     * Static read used by the copy constructor; returns null if no strategy was ever set.
     */
    public static AdContentCallback getStrategy(final CacheConfig cacheConfig) {

        long startTime = System.currentTimeMillis();
        AdContentCallback strategy = cacheConfig.strategy;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return strategy;
    }

    /**
     * Static read of the text size; the copy constructor uses it so a rebuilt config keeps the
     * same value.
     */
    public static InfoTextSize getTextSize(final CacheConfig cacheConfig) {

        long startTime = System.currentTimeMillis();
        InfoTextSize textSize = cacheConfig.textSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textSize;
    }

    /**
     * Returns the entry count stored by build() or a later setCacheSize call.
     */
    public static int getCacheSize(final CacheConfig cacheConfig) {

        long startTime = System.currentTimeMillis();
        int cacheSize = cacheConfig.cacheSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return cacheSize;
    }

    /**
     * Static read of the verbose flag, used by the copy constructor.
     */
    public static boolean getVerbose(final CacheConfig cacheConfig) {

        long startTime = System.currentTimeMillis();
        boolean verbose = cacheConfig.verbose;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return verbose;
    }

    /**
     * Instance overload that changes the strategy of this config in place and returns nothing,
     * unlike the static setStrategy, which returns the stored value.
     */
    public void setStrategy(AdContentCallback strategy) {

        long startTime = System.currentTimeMillis();
        this.strategy = strategy;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717574594L) {
            System.out.println(elapsedTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
