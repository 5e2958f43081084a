/*
 * Holds a default integer code and a name decoded at class initialization.
 */
package unnamed;

public class ConfigConstants {
    public static final int defaultCode = 1008;
    public static final String encodedName = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
