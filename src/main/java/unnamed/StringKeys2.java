/*
 * Holds fifteen string constants, each computed once by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

public interface StringKeys2 {


    /**
     * Interface fields are implicitly public static final, so the explicit modifiers here make
     * firstKey no different from the other keys.
     */
    public static final String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String fifthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String sixthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String seventhKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String eighthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ninthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String tenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String eleventhKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String twelfthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String thirteenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String fourteenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String fifteenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
