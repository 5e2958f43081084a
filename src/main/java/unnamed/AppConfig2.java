/*
 * Holds build constants: a debug flag set to false, a version code, and three names decoded by
 * StringDecoder when the class initialises.
 */
package unnamed;

public final class AppConfig2 {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3010003;
    public static final String NAME_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NAME_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NAME_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
