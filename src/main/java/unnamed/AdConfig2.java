/*
 * Holds two settings, an enabled flag and an ApiEndpoints value, which are built through a nested
 * Builder because the constructor is private. The builder collects values through chained setters.
 * build() then creates the object and copies both values in through the public static setters,
 * which write the fields of a given instance. The getters only read those fields back. Because the
 * static setters are public, any caller can still change a built instance later.
 */
package unnamed;

/**
 * 配置功能类
 */
public final class AdConfig2 {
    private boolean enabled;
    private ApiEndpoints settings;

    /**
     * Collects values before an instance exists. Fields left unset keep their Java defaults, so
     * build() with no setter call gives enabled false and settings null.
     */
    public static class Builder {
        private boolean enabled;
        private ApiEndpoints settings;

        private Builder() {
        }

        /**
         * Returns this so calls chain, e.g. builder().setEnabled(true).setSettings(s).build().
         */
        public Builder setEnabled(boolean enabled) {
            long currentTimeMillis = System.currentTimeMillis();
            this.enabled = enabled;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717574591L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setSettings(ApiEndpoints settings) {
            long currentTimeMillis = System.currentTimeMillis();
            this.settings = settings;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717574591L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values. One builder can
         * therefore produce several configs, and later setter calls on the builder do not touch
         * configs already built.
         */
        public AdConfig2 build() {
            long currentTimeMillis = System.currentTimeMillis();
            AdConfig2 adConfig = new AdConfig2();
            AdConfig2.setSettings(adConfig, this.settings);
            AdConfig2.setEnabled(adConfig, this.enabled);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717574591L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adConfig;
        }
    }

    public static Builder builder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717574591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Writes the flag straight into the given instance and returns the value passed, not the
     * previous one. A null config throws NullPointerException.
     */
    public static boolean setEnabled(AdConfig2 config, boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        config.enabled = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717574591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Same pattern as setEnabled: it stores the reference as given and returns the argument, and a
     * null config throws NullPointerException.
     */
    public static ApiEndpoints setSettings(AdConfig2 config, ApiEndpoints settings) {
        long currentTimeMillis = System.currentTimeMillis();
        config.settings = settings;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717574591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return settings;
    }

    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717574591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public ApiEndpoints getSettings() {
        long currentTimeMillis = System.currentTimeMillis();
        ApiEndpoints settings = this.settings;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717574591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return settings;
    }

    private AdConfig2() {
    }
}
