/*
 * Groups build-wide constants: an integer version code, ten strings that StringDecoder.decode
 * computes from pairs of byte arrays, and a debug flag fixed to false.
 */
package unnamed;

public final class AppConstants2 {
    /**
     * As a compile-time int constant, this value is inlined into classes that read it, so those
     * classes must be recompiled when it changes.
     */
    public static final int versionCode = 5010516;
    /**
     * These strings are not compile-time constants. Each is computed once when the class is first
     * initialized, so any exception from StringDecoder surfaces as a class initialization error.
     */
    public static final String encodedConstant1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedConstant2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedConstant3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedConstant4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedConstant5 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedConstant6 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedConstant7 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedConstant8 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedConstant9 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String encodedConstant10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Because this is static final and false, branches guarded by it can be dropped at compile
     * time.
     */
    public static final boolean debugEnabled = false;
}
