/*
 * Holds shared constants: a key and a message label computed by StringDecoder.decrypt when the
 * interface initializes, plus five consecutive negative error codes.
 */
package unnamed;

public interface Constants5 {
    String stringKey = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    interface Messages {
        String label = StringDecoder.decrypt(new byte[]{},
                new byte[]{});
    }

    interface ErrorCodes {
        int ERROR_CODE_1 = -11110001;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_5 = -11110005;
    }
}
