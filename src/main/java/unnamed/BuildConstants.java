/*
 * Holds build constants: two literals, plus three strings that StringDecoder produces when this
 * class is initialized.
 */
package unnamed;

public final class BuildConstants {
    /**
     * This is a compile-time constant, so callers inline it and must be recompiled when it
     * changes.
     */
    public static final int versionCode = 30042;
    public static final boolean debugEnabled = false;
    public static final String stringConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
