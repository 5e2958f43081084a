/*
 * Holds shared constants: a fixed int code, a debug flag set to false, and three strings each
 * produced by StringDecoder when the class loads.
 */
package unnamed;

public final class Constants12 {
    public static final int codeNumber = 3001;

    public static final boolean debugEnabled = false;

    public static final String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
