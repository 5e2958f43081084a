/*
 * Holds fixed settings read elsewhere: a debug flag set to false, three strings decoded by
 * StringDecoder when the class loads, and a style code.
 */
package unnamed;

public final class AdConstants5 {


    public static final boolean DEBUG_ENABLED = false;

    public static final String APP_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});


    public static final String APP_SECRET = StringDecoder.decode(new byte[]{},
            new byte[]{});


    public static final String APP_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final int STYLE_CODE = 30042;

}
