/*
 * Hex digest helpers built on MessageDigest, with the algorithm name supplied by
 * StringDecoder.decode. md5File hashes a whole file through a read-only memory mapping. md5Hex and
 * md5Short hash a string's platform-default bytes and hex-encode them byte by byte through
 * bytesToHex. Failures are printed and turn into a null or fallback result rather than an
 * exception.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    private static final String[] HEX_DIGITS = {};

    public static String md5File(File file) {
        String result = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            MappedByteBuffer buffer = inputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            md5.update(buffer);
            // Signum 1 makes the digest a non-negative number, but toString(16) drops leading
            // zeros, so the text can be shorter than two characters per byte.
            result = new BigInteger(1, md5.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try { inputStream.close(); } catch (IOException ignored) { ignored.printStackTrace(); }
            }
        }
        return result;
    }

    public static String md5Short(String str) {
        String full = null;
        try {
            full = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(str.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a 32-character hex string is trimmed, to its middle 16 characters (indexes 8 to
        // 23); otherwise the input string itself is returned.
        return full != null && full.length() == 32 ? full.substring(8, 24) : str;
    }

    private static String byteToHex(byte b) {
        int n = b;
        // Bytes are signed, so adding 256 maps -1 to 255, which splits into high and low nibbles
        // 15 and 15 used as HEX_DIGITS indexes.
        if (n < 0) n += 256;
        int d1 = n / 16, d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    public static String md5Hex(String str) {
        String md5 = null;
        try {
            md5 = new String(str);
            MessageDigest md5Digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the digest lookup fails, md5 still holds the copy of str and that is returned; a
            // null str fails in the String constructor and yields null.
            md5 = bytesToHex(md5Digest.digest(md5.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }
}
