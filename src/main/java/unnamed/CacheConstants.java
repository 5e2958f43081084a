/*
 * Holds a debug flag, a version code and three string constants that StringDecoder computes once,
 * when the class is first initialized.
 */
package unnamed;

/**
 * 常量类
 */
public final class CacheConstants
{
    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 3020000;

    public static final String DECODED_TEXT =   StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String DECODED_STRING = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DECODED_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

}
