/*
 * Gzips a byte array in memory and returns the compressed bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * 请求体压缩：gzip，压缩级别由调用方给出（0-9）
 */
public final class ByteCompressor {

    private ByteCompressor() {
    }

    public static byte[] compress(byte[] data, final int level) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out) {
            {
                // The instance initializer of this anonymous subclass sets the protected
                // Deflater's level. A level outside 0 to 9 that is not -1 makes setLevel throw
                // IllegalArgumentException.
                def.setLevel(level);
            }
        }) {
            // Closing gzip at the end of the try writes the gzip trailer. toByteArray must run
            // after it, or the output would be cut short.
            gzip.write(data);
        }
        return out.toByteArray();
    }
}
