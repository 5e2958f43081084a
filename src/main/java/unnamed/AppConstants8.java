/*
 * Holds a debug flag, a request code and three string keys, each built once by
 * StringDecoder.decode when the class loads.
 */
package unnamed;

public final class AppConstants8 {
    public static final boolean DEBUG = false;
    public static final int REQUEST_CODE = 3001;

    public static final String PREF_KEY_PACKAGES = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_KEY_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_KEY_OTHER = StringDecoder.decode(new byte[]{}, new byte[]{});
}
