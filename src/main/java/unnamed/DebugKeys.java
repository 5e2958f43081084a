/*
 * Holds twenty-two string constants, each the result of one StringDecoder.decode call on a pair of
 * byte arrays, so callers read already decoded values by name instead of calling the decoder
 * themselves.
 */
package unnamed;

public interface DebugKeys {

    /**
     * Interface fields are implicitly public, static and final; since these are not compile-time
     * constants, every decode call here runs once, when the interface is first initialized, and
     * later reads reuse the stored results.
     */
    String constKey01 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey02 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey03 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey04 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey05 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey06 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey07 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey08 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey09 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey10 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey11 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey12 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey13 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey14 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey15 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey16 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey17 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey18 = StringDecoder.decode(new byte[]{},
            new byte[]{});


    /**
     * The same two-argument decode pattern continues for the remaining four constants, which are
     * initialized after the first eighteen in declaration order.
     */
    String constKey19 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey20 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey21 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String constKey22 = StringDecoder.decode(new byte[]{},
            new byte[]{});

}
