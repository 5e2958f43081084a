/*
 * Groups a false ENABLED flag, three string constants and the integer code 30042; it holds
 * constants only and has no behaviour.
 */
package unnamed;

public final class BannerConstantsA {
    public static final boolean ENABLED = false;
    public static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NAME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int CODE = 30042;
}
