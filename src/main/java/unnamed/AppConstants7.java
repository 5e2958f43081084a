/*
 * Holds a compile-time debug switch, set off, and two key strings decoded once when the class
 * initializes.
 */
package unnamed;

public final class AppConstants7 {
    public static final boolean DEBUG = false;

    public static final String PRIMARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SECONDARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
