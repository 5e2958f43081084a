/*
 * Groups shared constants: three nested interfaces of string keys decoded by StringDecoder, and
 * four integer state codes.
 */
package unnamed;

public interface AppConstants6 {
    /**
     * Fields in these interfaces are implicitly public static final, but each comes from a method
     * call, so none is a compile-time constant; reading any one initializes its whole nested
     * interface and decodes all of its keys at that moment.
     */
    interface StringKeysA {
        String KEY_A1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringKeysB {
        String KEY_B1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringKeysC {
        String KEY_C1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // 状态码定义
    interface StateCodes {
        /**
         * These ints are compile-time constants, so callers inline the values 1 to 4 and must be
         * recompiled when one changes.
         */
        int STATE_ONE = 1;
        int STATE_TWO = 2;
        int STATE_THREE = 3;
        int STATE_FOUR = 4;
    }
}
