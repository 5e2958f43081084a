/*
 * Holds shared string constants, one at top level and eight in a nested group, each computed by
 * StringDecoder.decode once, when its interface is first initialized, and read by implementers or
 * by qualified name.
 */
package unnamed;

public interface AdConstants2 {
    String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Nested interface fields are also implicitly public static final, and they are initialized
     * when LogMessages itself is first accessed, not when the outer interface is.
     */
    interface LogMessages {
        String TAG_MAIN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TAG_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TAG_ERROR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TAG_LOAD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TAG_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TAG_SHOW = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TAG_REQUEST = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TAG_CLOSE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
