/*
 * Gathers the app's build-time constants as static finals. Most strings come from
 * StringDecoder.decode during class initialisation, so they are fixed for the process once
 * ConfigKeys is first touched. The numbers are literals, apart from PRODUCT_ID, which is parsed
 * from PRD_ID. The order, priority and tag settings at the end are zero or empty.
 */
package unnamed;

/**
 * The app's build-time configuration values (hidden in this build). The drama API host is
 * {@link #CONFIG_STRING_45}; debug builds take the host from the server-host preference instead
 * ({@link AppPrefs#getCacheValue()}, read by {@link DeviceInfoCollector#getServerHost(boolean)}).
 */
public class ConfigKeys {
    /**
     * Each decode runs once, during class initialisation. If one throws, ConfigKeys fails to
     * initialise and every later use of any constant here fails too.
     */
    public static final String PRD_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_STRING_42 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_STRING_45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_STRING_46 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_STRING_62 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int CONFIG_INT_01 = 0;
    /** The product id as a number (the device checks differ by product). */
    public static final int PRODUCT_ID = parseId(PRD_ID);
    /**
     * Holds the same text as PRD_ID, unparsed, for callers that need the code as a string.
     */
    public static final String PRODUCT_CODE = PRD_ID;
    public static final String PATH_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** The build's channel, and the Baidu news id the review shells show their news tabs with (empty: none). */
    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BAIDU_NEWS_CONFIG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** The analytics SDK's push secret. */
    public static final String CONFIG_STRING_61 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** How long (ms) the app stays in the background before its start ad shows again, when the server set no interval. */
    public static final long DEFAULT_BACKGROUND_INTERVAL = 30 * 1000L;
    /** What the ad SDKs' activity class names contain, and the SDK class that tells whether such an activity is left out. */
    public static final String SDK_ACTIVITY_MARK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SDK_FILTER_CLASS = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Text that is not a plain decimal int, such as 12a or a value past Integer.MAX_VALUE, or
     * null, makes parseInt throw NumberFormatException. The id then becomes 0 rather than failing
     * class initialisation.
     */
    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The token the H5 page links (RouteUrls) carry after their path. */
    public static final String URL_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    // The ad SDK's build-time settings (AdConfigManager hands them to AdConfig4; hidden in this build).
    public static final String USER_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LINK_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SOURCE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String AD_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CALLBACK_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String REFERRER_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SUBTITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FEED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_VERSION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SDK_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEEP_LINK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String METEOR_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** The build's order and priority of the ad sources (none set in this build). */
    public static final int SORT_ORDER = 0;
    public static final int PRIORITY = 0;
    /** The build's tags by ad type (none in this build). */
    public static final java.util.Map<String, java.util.List<String>> TAGS_FOR = java.util.Collections.emptyMap();
}
