/*
 * Declares seven string constants, each decoded by StringDecoder from byte arrays when the
 * interface is initialized; as interface fields they are implicitly public, static and final, and
 * they are not compile-time constants.
 */
package unnamed;

public interface ConfigKeys3 {

    public static final String configString1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString3 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String configString4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString5 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString6 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString7 = StringDecoder.decode(new byte[]{},
            new byte[]{});

}
