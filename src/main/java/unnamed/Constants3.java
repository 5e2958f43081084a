/*
 * Groups shared constants into nested interfaces: decoded string keys, three integer states and
 * one tag name. The decoder calls are not compile-time constants, so they run when their nested
 * interface is first initialized.
 */
package unnamed;

public interface Constants3 {

    interface KeyConstants {
        String sourceKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        String targetKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        String titleKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        String urlKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        String nameKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        String idKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        String typeKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StateConstants {
        /**
         * These three are compile-time constants, so callers inline 0, 1 and 2 and reading them
         * never runs the decoder.
         */
        int STATE_DEFAULT = 0;
        int STATE_ON = 1;
        int STATE_OFF = 2;
    }

    interface TagConstants {
        String tagName = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
