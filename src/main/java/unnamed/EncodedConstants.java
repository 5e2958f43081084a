/*
 * Groups shared string constants, each built by a StringDecoder.decode call on two byte arrays,
 * with a numeric limit and the text of Integer.MAX_VALUE; nested interfaces reuse the same field
 * names, so callers must qualify them, e.g. KeyPair.primaryKey.
 */
package unnamed;

// Constant strings are stored encoded and decoded when the interface is initialized.
public interface EncodedConstants {

    /**
     * A compile-time constant, so classes reading it inline the value and must be recompiled if it
     * changes.
     */
    int codeLimit = 1090;

    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String tertiaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds "2147483647"; because a method call computes it, it is not inlined.
     */
    String maxIntText = String.valueOf(Integer.MAX_VALUE);

    /**
     * Nested interfaces are initialized separately, so their decode calls run only when one of
     * their own fields is first read.
     */
    interface KeyTriple {

        String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tertiaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface KeyPair {

        String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface KeyQuad {

        String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tertiaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String quaternaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ExtraKeyPair {

        String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
