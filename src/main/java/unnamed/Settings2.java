/*
 * Settings2 holds nine values for one request: three strings, a nullable Double, two ints, a
 * boolean, a string-to-Double score map and an AdRequestListener. Values usually enter through the
 * nested SettingsBuilder, whose with* calls fill the builder's own fields. build() then copies
 * them into a new Settings2 through the static setters, which take the target instance as their
 * first argument. Callers read the values back through the instance getters or the six alias
 * getters, and isLevelOne and its two variants combine level with the score map. Static helpers
 * turn one of the four MODE_ constants into a string and test whether a mode value equals 1.
 */
package unnamed;

import java.util.Map;

public class Settings2 {

    /**
     * The four mode values that describeMode recognizes. isModeOne and isLevelOne compare against
     * the literal 1, which equals MODE_ONE.
     */
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    /**
     * Each string field starts as null and stays null unless the builder or a static setter
     * assigns it. Nothing in this class checks these fields for null or for emptiness.
     */
    private String key;
    private String label;
    private String title;

    /**
     * Boxed so it can hold null; a caller that unboxes the result of getRatio or getCachePrice
     * while it is null gets a NullPointerException.
     */
    private Double ratio;
    /**
     * Both ints default to 0 and accept any value. Only level is read by other logic here:
     * isLevelOne and its two variants test it for 1.
     */
    private int level;
    private int count;
    private boolean enabled;

    /**
     * May be null, empty or filled. The two level-one checks treat null and empty the same way.
     */
    private Map<String, Double> scores;

    /**
     * Only stored and returned; no method in this class calls the listener.
     */
    private AdRequestListener handler;


    /**
     * True only when level is exactly 1; 0, 2 or any negative value gives false.
     */
    public boolean isLevelOne() {
        final long startNs = System.currentTimeMillis();
        final boolean result = level == 1;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isLevelOneWithoutScores() {
        final long startNs = System.currentTimeMillis();
        // Short-circuit order matters here, because size() is reached only after the null test has
        // failed. Example: level 1 with an empty map gives true, level 1 with one entry gives
        // false, and level 2 gives false whatever the map holds.
        final boolean result = isLevelOne() && (getScores() == null || getScores().size() == 0);
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isLevelOneWithScores() {
        final long startNs = System.currentTimeMillis();
        // Mirrors isLevelOneWithoutScores: the null test comes first so size() is never called on
        // null. For level 1 exactly one of the two methods returns true; for any other level both
        // return false.
        final boolean result = isLevelOne() && getScores() != null && getScores().size() != 0;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The static setters share one pattern: they assign the field on the given instance and return
     * the value passed in, not the instance, so calls cannot be chained. A null settings argument
     * throws NullPointerException at the assignment.
     */
    public static String setTitle(Settings2 settings, String title) {
        final long startNs = System.currentTimeMillis();
        settings.title = title;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Returns the stored reference itself. Changes a caller makes to the map show up in this
     * object and in every Settings2 built from the same builder map.
     */
    public Map<String, Double> getScores() {
        final long startNs = System.currentTimeMillis();
        final Map<String, Double> result = scores;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdRequestListener getHandler() {
        final long startNs = System.currentTimeMillis();
        final AdRequestListener result = handler;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Takes a raw Map, so any map type compiles here. build() passes the builder's Map<String,
     * Double>, and the reference is stored as given.
     */
    public static Map setScores(Settings2 settings, Map scores) {
        final long startNs = System.currentTimeMillis();
        settings.scores = scores;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scores;
    }

    /**
     * Returns null when neither withRatio nor setRatio supplied a value.
     */
    public Double getRatio() {
        final long startNs = System.currentTimeMillis();
        final Double result = ratio;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null is accepted and stored.
     */
    public static Double setRatio(Settings2 settings, Double ratio) {
        final long startNs = System.currentTimeMillis();
        settings.ratio = ratio;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratio;
    }

    /**
     * False unless set, because both this field and the builder's copy default to false.
     */
    public boolean isEnabled() {
        final long startNs = System.currentTimeMillis();
        final boolean result = enabled;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean setEnabled(Settings2 settings, boolean enabled) {
        final long startNs = System.currentTimeMillis();
        settings.enabled = enabled;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public int getCount() {
        final long startNs = System.currentTimeMillis();
        final int result = count;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Any int is stored without a range check.
     */
    public static int setCount(Settings2 settings, int count) {
        final long startNs = System.currentTimeMillis();
        settings.count = count;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public String getTitle() {
        final long startNs = System.currentTimeMillis();
        final String result = title;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unlike title, key, level, count, ratio and scores, label has no alias getter.
     */
    public String getLabel() {
        final long startNs = System.currentTimeMillis();
        final String result = label;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String setLabel(Settings2 settings, String label) {
        final long startNs = System.currentTimeMillis();
        settings.label = label;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public String getKey() {
        final long startNs = System.currentTimeMillis();
        final String result = key;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String setKey(Settings2 settings, String key) {
        final long startNs = System.currentTimeMillis();
        settings.key = key;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    public int getLevel() {
        final long startNs = System.currentTimeMillis();
        final int result = level;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Any int is accepted, but only 1 changes what isLevelOne and its two variants return.
     */
    public static int setLevel(Settings2 settings, int level) {
        final long startNs = System.currentTimeMillis();
        settings.level = level;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return level;
    }

    /**
     * Stores the listener reference and returns the same reference; the listener is not called
     * here.
     */
    public static AdRequestListener setHandler(Settings2 settings, AdRequestListener handler) {
        final long startNs = System.currentTimeMillis();
        settings.handler = handler;
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /** 请求的广告位（title） */
    public String getPosition() {
        // Reads the field directly, so it always returns the same value as getTitle.
        return title;
    }

    /** 本次请求的 id（key） */
    public String getSessionId() {
        // Returns the same value as getKey.
        return key;
    }

    /** 竞价模式（level） */
    public int getRealTimeBidType() {
        // Returns the same value as getLevel, so a value of 1 here matches isLevelOne() being
        // true.
        return level;
    }

    /** 策略类型（count） */
    public int getStgType() {
        // Returns the same value as getCount.
        return count;
    }

    /** 缓存广告的价格（ratio） */
    public Double getCachePrice() {
        // Returns the same value as getRatio, including null.
        return ratio;
    }

    /** 各广告源的最高出价（scores） */
    public Map<String, Double> getMaxBidEcpmMap() {
        // Returns the same map reference as getScores, with the same null or empty cases.
        return scores;
    }

    /**
     * Checks mode against the four constants in order and returns from the first branch that
     * matches. Each of the four values has its own branch and its own decoded string.
     */
    public static String describeMode(int mode) {
        final long startNs = System.currentTimeMillis();
        String result;
        long elapsed;
        if (mode == MODE_ZERO) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
        else if (mode == MODE_ONE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if (mode == MODE_TWO) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
        else if (mode == MODE_THREE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        // Reached only for values outside 0 to 3.
        elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Any mode that is not a known constant, for example 4 or -1, gives the empty string, so
        // callers cannot tell an unknown mode from a branch result by null.
        return "";
    }

    /**
     * Same result as mode == 1: result starts true and is cleared for any other value. Example:
     * isModeOne(1) is true, and isModeOne(3) and isModeOne(0) are false.
     */
    public static boolean isModeOne(int mode) {
        final long startNs = System.currentTimeMillis();
        boolean result = true;
        if (mode != 1) {
            result = false;
        }
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each call returns a new, independent builder. The builder's constructor is private, so code
     * outside Settings2 obtains one only through this method.
     */
    public static SettingsBuilder builder() {
        final long startNs = System.currentTimeMillis();
        SettingsBuilder builder = new SettingsBuilder();
        long elapsed = System.currentTimeMillis() - startNs;
        if (elapsed > 1712717569034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Mutable staging area whose nine fields match those of Settings2. It has no validation, so
     * build() accepts any combination, including all fields left at their defaults.
     */
    public static final class SettingsBuilder {
        private String key;
        private String label;
        private String title;
        private AdRequestListener handler;
        private int count;
        private Double ratio;
        /**
         * Explicitly false, which matches the default of the Settings2 field.
         */
        private boolean enabled = false;
        private int level;
        private Map<String, Double> scores;

        private SettingsBuilder() {
        }

        /**
         * Every with* method overwrites its field and returns this so calls can be chained. If the
         * same method is called twice, the last value wins, e.g. withTitle("a").withTitle("b")
         * builds a title of "b".
         */
        public SettingsBuilder withTitle(String title) {
            final long startNs = System.currentTimeMillis();
            this.title = title;
            long elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withRatio(Double ratio) {
            final long startNs = System.currentTimeMillis();
            this.ratio = ratio;
            long elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the caller's map reference, not a copy. Later changes to that map reach every
         * Settings2 built from this builder.
         */
        public SettingsBuilder withScores(Map<String, Double> scores) {
            final long startNs = System.currentTimeMillis();
            this.scores = scores;
            long elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public SettingsBuilder withCount(int count) {
            final long startNs = System.currentTimeMillis();
            this.count = count;
            long elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withEnabled(boolean enabled) {
            final long startNs = System.currentTimeMillis();
            this.enabled = enabled;
            long elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withLevel(int level) {
            final long startNs = System.currentTimeMillis();
            this.level = level;
            long elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withKey(String key) {
            final long startNs = System.currentTimeMillis();
            this.key = key;
            long elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withLabel(String label) {
            final long startNs = System.currentTimeMillis();
            this.label = label;
            long elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the listener for build() to pass on as the same reference.
         */
        public SettingsBuilder withHandler(AdRequestListener handler) {
            final long startNs = System.currentTimeMillis();
            this.handler = handler;
            long elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Creates a new Settings2 on every call, so one builder can produce several objects with
         * equal values. They share the same scores map and handler references.
         */
        public Settings2 build() {
            final long startNs = System.currentTimeMillis();
            Settings2 settings = new Settings2();
            // Each setter writes a different field, so this order has no effect on the result; a
            // field never set on the builder arrives as null, 0 or false.
            Settings2.setHandler(settings, this.handler);
            Settings2.setRatio(settings, this.ratio);
            Settings2.setScores(settings, this.scores);
            Settings2.setCount(settings, this.count);
            Settings2.setKey(settings, this.key);
            Settings2.setLabel(settings, this.label);
            Settings2.setTitle(settings, this.title);
            Settings2.setLevel(settings, this.level);
            Settings2.setEnabled(settings, this.enabled);
            long elapsed = System.currentTimeMillis() - startNs;
            if (elapsed > 1712717569033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The returned object has no link back to the builder, so later with* calls do not
            // change it, except through the shared map or handler.
            return settings;
        }
    }
}
