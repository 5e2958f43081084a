/*
 * Holds fixed error codes and text values for other classes. The int codes are compile-time
 * constants that Java copies into calling code. The TEXT values are built by StringDecoder.decode
 * once, when the class is first initialized.
 */
package unnamed;

public class Constants9 {

    /**
     * The six int codes are static final primitives with constant values, so callers get the value
     * copied in when they compile; changing one here does not reach callers that are not
     * recompiled.
     */
    public static final int ERROR_CODE_515 = 515;

    public static final int ERROR_CODE_506 = 506;

    public static final int ERROR_CODE_701 = 701;

    public static final int ERROR_CODE_503 = 503;

    public static final int ERROR_CODE_507 = 507;

    public static final int ERROR_CODE_NEGATIVE_500 = -500;

    /**
     * These fields are set by a method call, not by a literal, so they are not compile-time
     * constants. They are filled in the class static initializer, in order. An exception thrown by
     * decode while the class is loading surfaces as ExceptionInInitializerError.
     */
    public static final String TEXT_01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TEXT_18 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
