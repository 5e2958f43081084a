/*
 * Holds twelve string constants, each produced by StringDecoder.decode when the interface is first
 * initialised, so classes that implement or reference it read values that are already decoded.
 */
package unnamed;

public interface StringConstants4 {

    /**
     * An exception thrown by StringDecoder.decode here would surface as an initialisation error
     * the first time the interface is used.
     */
    public static final String constText01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constText12 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
