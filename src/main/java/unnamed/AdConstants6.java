/*
 * Holds fixed constants: an error code, a debug switch, and three strings produced once, at class
 * initialization, by passing byte arrays to StringDecoder.decode.
 */
package unnamed;

public final class AdConstants6 {
    public final static int sdkErrorCode = 30001;
    public static final boolean debugEnabled = false;

    public static final String encodedValueA = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedValueB = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedValueC = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
