/*
 * Holds the app key, app name, splash position id, timeout and on/off flag for splash ads.
 */
package unnamed;

public final class SplashAdConstants {

    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String APP_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String SPLASH_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Timeout in milliseconds, just over 30 seconds.
     */
    public static final int TIMEOUT_MS = 30002;

    /**
     * A compile-time constant that is false.
     */
    public static final boolean ENABLED = false;
}
