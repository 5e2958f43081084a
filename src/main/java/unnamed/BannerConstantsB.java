/*
 * Uses the same member names as BannerConstantsA: ENABLED is false, and CODE is written as 3349 +
 * 26693, which equals 30042.
 */
package unnamed;

public final class BannerConstantsB {
    public static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean ENABLED = false;
    public static final String TAG_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int CODE = 3349 + 26693;
    public static final String NAME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
