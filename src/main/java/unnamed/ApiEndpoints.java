/*
 * Holds eight string settings that callers fill through a builder and later read back as values
 * resolved by PlatformKeyCache. newBuilder hands out an empty ApiEndpointsBuilder, whose with*
 * methods store one value each and return the same builder for chaining; build then copies all
 * eight values into a new instance through the static set* methods. The instance getters do not
 * return the stored strings: each passes its field, with two decoded strings, to one of four
 * PlatformKeyCache lookups (getAppKey, getAppId, getAppSecureKey, getAppPartner) and returns that
 * result. Every method reads the clock before and after its work and prints to stdout only when
 * the difference exceeds a fixed threshold.
 */
package unnamed;

public final class ApiEndpoints {
    /**
     * These fields hold the raw inputs from the builder; they are read only as lookup arguments by
     * the getters below and written by the static set* methods.
     */
    private String host;
    private String path;
    private String version;
    private String token;
    private String region;
    private String locale;
    private String apiKey;
    private String cookie;

    /**
     * Takes a DefaultConstructorMarker that is ignored (build passes null) and delegates to the
     * private constructor, so every field starts out null.
     */
    public /* synthetic */ ApiEndpoints(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Collects values before an ApiEndpoints exists; any with* method never called leaves its
     * field null, and build copies that null across unchanged.
     */
    public static class ApiEndpointsBuilder {
        private String cookie;
        private String path;
        private String token;
        private String version;
        private String locale;
        private String region;
        private String host;
        private String apiKey;

        /**
         * Marker constructor used by newBuilder with a null argument; it only forwards to the
         * private no-arg constructor.
         */
        public /* synthetic */ ApiEndpointsBuilder(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Calling a with* method twice keeps only the last value, and null is stored as given.
         * Each setter times its single assignment the same way and returns this so calls can be
         * chained, for example newBuilder().withHost(a).withPath(b).build().
         */
        public ApiEndpointsBuilder withLocale(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.locale = str;
            // Elapsed-time check: prints only when the elapsed time exceeds the threshold
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574590L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * The version stored here later becomes the key for getAppId in getVersion.
         */
        public ApiEndpointsBuilder withVersion(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.version = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574590L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * The API key stored here is later looked up through getAppKey in getApiKey.
         */
        public ApiEndpointsBuilder withApiKey(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.apiKey = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574590L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * The cookie stored here is later looked up through getAppSecureKey in getCookie.
         */
        public ApiEndpointsBuilder withCookie(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.cookie = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574590L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * The path stored here is later looked up through getAppSecureKey in getPath.
         */
        public ApiEndpointsBuilder withPath(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.path = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574590L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * The host stored here is the only value resolved through getAppPartner, in getHost.
         */
        public ApiEndpointsBuilder withHost(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.host = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574590L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * The token stored here is later looked up through getAppSecureKey in getToken.
         */
        public ApiEndpointsBuilder withToken(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.token = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574590L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Each call creates a new ApiEndpoints, so one builder can produce several instances, and
         * later with* calls do not change instances already built. The eight set* calls write
         * separate fields, so their order has no effect on the result.
         */
        public ApiEndpoints build() {
            long currentTimeMillis = System.currentTimeMillis();
            ApiEndpoints apiEndpoints = new ApiEndpoints(null);
            ApiEndpoints.setApiKey(apiEndpoints, this.apiKey);
            ApiEndpoints.setPath(apiEndpoints, this.path);
            ApiEndpoints.setRegion(apiEndpoints, this.region);
            ApiEndpoints.setToken(apiEndpoints, this.token);
            ApiEndpoints.setHost(apiEndpoints, this.host);
            ApiEndpoints.setVersion(apiEndpoints, this.version);
            ApiEndpoints.setCookie(apiEndpoints, this.cookie);
            ApiEndpoints.setLocale(apiEndpoints, this.locale);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574590L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return apiEndpoints;
        }

        /**
         * The region stored here is read back only through getRegionAppKey, which resolves it with
         * getAppKey.
         */
        public ApiEndpointsBuilder withRegion(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.region = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574590L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Code outside the class reaches this through the marker constructor via newBuilder.
         */
        private ApiEndpointsBuilder() {
        }
    }

    /**
     * Returns a new builder on every call with all eight fields null, so builders are never shared
     * between callers.
     */
    public static ApiEndpointsBuilder newBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        ApiEndpointsBuilder apiEndpointsBuilder = new ApiEndpointsBuilder(null);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return apiEndpointsBuilder;
    }

    /**
     * Nothing is cached on this object, so each call repeats the PlatformKeyCache lookup using the
     * current region, and a null region is passed to getAppKey as is.
     */
    public String getRegionAppKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String appKey = PlatformKeyCache.getInstance().getAppKey(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), this.region);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return appKey;
    }

    /**
     * Same getAppKey lookup as getRegionAppKey, but keyed by the stored apiKey.
     */
    public String getApiKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String appKey = PlatformKeyCache.getInstance().getAppKey(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), this.apiKey);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return appKey;
    }

    /**
     * Returns the result of getAppKey for the stored locale, not the locale string itself.
     */
    public String getLocale() {
        long currentTimeMillis = System.currentTimeMillis();
        String appKey = PlatformKeyCache.getInstance().getAppKey(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), this.locale);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return appKey;
    }

    /**
     * Only getter that goes through getAppId; the stored version is the lookup key.
     */
    public String getVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        String appId = PlatformKeyCache.getInstance().getAppId(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), this.version);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return appId;
    }

    /**
     * Resolves the stored path through getAppSecureKey, the same lookup used by getToken and
     * getCookie.
     */
    public String getPath() {
        long currentTimeMillis = System.currentTimeMillis();
        String appSecureKey = PlatformKeyCache.getInstance().getAppSecureKey(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), this.path);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return appSecureKey;
    }

    /**
     * Same getAppSecureKey lookup as getPath, keyed by the token.
     */
    public String getToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String appSecureKey = PlatformKeyCache.getInstance().getAppSecureKey(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), this.token);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return appSecureKey;
    }

    /**
     * Resolves the stored host through getAppPartner and returns that value.
     */
    public String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String appPartner = PlatformKeyCache.getInstance().getAppPartner(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), this.host);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return appPartner;
    }

    /**
     * Same getAppSecureKey lookup as getPath, keyed by the cookie.
     */
    public String getCookie() {
        long currentTimeMillis = System.currentTimeMillis();
        String appSecureKey = PlatformKeyCache.getInstance().getAppSecureKey(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), this.cookie);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return appSecureKey;
    }

    /**
     * Static and public so the builder can write the private field of a given instance; it returns
     * the value just written, and a null target throws NullPointerException at the assignment.
     */
    public static String setHost(ApiEndpoints apiEndpoints, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        apiEndpoints.host = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Writes path on the given instance and returns the written value; build relies on it for the
     * path field.
     */
    public static String setPath(ApiEndpoints apiEndpoints, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        apiEndpoints.path = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Writes version on the given instance and returns the written value.
     */
    public static String setVersion(ApiEndpoints apiEndpoints, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        apiEndpoints.version = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Writes token on the given instance and returns the written value.
     */
    public static String setToken(ApiEndpoints apiEndpoints, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        apiEndpoints.token = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Writes region, which only getRegionAppKey reads, and returns the written value.
     */
    public static String setRegion(ApiEndpoints apiEndpoints, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        apiEndpoints.region = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Writes locale on the given instance and returns the written value.
     */
    public static String setLocale(ApiEndpoints apiEndpoints, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        apiEndpoints.locale = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Writes apiKey on the given instance and returns the written value.
     */
    public static String setApiKey(ApiEndpoints apiEndpoints, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        apiEndpoints.apiKey = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Writes cookie on the given instance and returns the written value.
     */
    public static String setCookie(ApiEndpoints apiEndpoints, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        apiEndpoints.cookie = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717574590L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Leaves all fields null until the static setters fill them.
     */
    private ApiEndpoints() {
    }
}
