/*
 * Static helpers only; the private constructor blocks instances.
 */
package unnamed;

import android.util.Base64;

/**
 * The inner layer of {@link Base64Codec}: a Base64 codec over bytes, [flags] as android.util.Base64 takes them
 * (1: no padding); decoding takes the text with or without padding.
 */
public final class ByteTransform {

    private ByteTransform() {
    }

    public static byte[] encode(byte[] data, int flags) {
        return Base64.encode(data, flags);
    }

    public static byte[] decode(byte[] data) {
        // Base64.DEFAULT decodes the standard alphabet and accepts missing padding and line
        // breaks.
        return Base64.decode(data, Base64.DEFAULT);
    }
}
