/*
 * Supplies eight strings, each from one StringDecoder.decode call on two byte arrays; all eight
 * calls run once, in declaration order, on the first read of any field.
 */
package unnamed;

/**
 * Encoded string constants, decoded when the interface is initialized.
 */
public interface EncodedStringSubset {
    /**
     * These names repeat the first eight in EncodedStringTable, so a type implementing both must
     * qualify them by interface name.
     */
    public static final String encodedString01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString08 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
