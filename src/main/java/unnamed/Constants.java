/*
 * Static constants: DEBUG and REQUEST_CODE are compile-time values that are inlined into callers,
 * while the three keys are computed once when the class initializes.
 */
package unnamed;

public final class Constants {

    public static final boolean DEBUG = false;

    public static final int REQUEST_CODE = 3001;

    public static final String KEY_PRIMARY = StringDecoder.xorDecode(new byte[]{}, new byte[]{});

    public static final String KEY_SECONDARY = StringDecoder.xorDecode(new byte[]{}, new byte[]{});

    public static final String KEY_TERTIARY = StringDecoder.xorDecode(new byte[]{}, new byte[]{});
}
