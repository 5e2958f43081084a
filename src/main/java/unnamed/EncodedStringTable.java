/*
 * Supplies fifty-eight string constants, each the result of one StringDecoder.decode call on a
 * pair of byte arrays. None is a compile-time constant, so the first read of any field initializes
 * the whole interface. That runs every call in declaration order, from encodedString01 down to
 * encodedString58. The JVM performs this initialization once, even when several threads race to
 * the first read, and the final fields keep those results from then on. Implementing types see the
 * fields by simple name; the first eight names also appear in EncodedStringSubset.
 */
package unnamed;

/**
 * Encoded string constants, decoded when the interface is initialized.
 */
public interface EncodedStringTable {
    /**
     * This is decoded first. If decode throws an unchecked exception here or in any later field,
     * initialization fails with ExceptionInInitializerError, and every later access to the
     * interface throws NoClassDefFoundError.
     */
    public static final String encodedString01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * From encodedString09 onward, no name here is also declared in EncodedStringSubset, so a type
     * implementing both can use these unqualified.
     */
    public static final String encodedString09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Initializing a class that implements this interface does not initialize the interface, so
     * these calls stay unrun until one of the fields is actually read.
     */
    public static final String encodedString17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Reordering these declarations changes the order in which decode runs, which matters only if
     * decode keeps state between calls.
     */
    public static final String encodedString27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString29 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString31 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString32 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString33 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString34 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString35 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString36 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The value is computed at run time, so it cannot serve as a switch case label or an
     * annotation element; those uses require a constant expression.
     */
    public static final String encodedString37 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString38 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString39 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString40 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString41 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString42 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString43 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString44 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString46 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Each field costs one more decode call during initialization, and all calls are paid on the
     * first read even if only one field is used.
     */
    public static final String encodedString47 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString48 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString49 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString50 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString51 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString52 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The names follow a two-digit sequence, so a new field placed after encodedString58 would
     * take the next number in that sequence.
     */
    public static final String encodedString53 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString54 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString55 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString56 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString57 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This is decoded last. Once this initializer completes, the interface is initialized, and
     * every thread that then reads a field sees all fifty-eight decoded values.
     */
    public static final String encodedString58 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
