/*
 * Turns a file or a string into a hex digest string with MessageDigest, using an algorithm name
 * returned by StringDecoder.decode. fileMd5 maps the whole file read-only into memory and formats
 * the digest through BigInteger. stringMd5 hashes the text's bytes and formats each digest byte
 * through bytesToHex and byteToHex, which look up characters in HEX_DIGITS. Both methods catch
 * every exception and return null on failure.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Util {

    private static final String[] HEX_DIGITS = {};

    /**
     * Appends byteToHex of each byte in order, so the output follows the input byte order. An
     * empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(byteToHex(bytes[i]));
        }
        String hex = stringBuffer.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hex;
    }

    public static String fileMd5(File file) {
        long startTime = System.currentTimeMillis();
        String result = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Maps the file from offset 0 for file.length() bytes, so the digest covers the whole
            // file in a single update call with no read loop.
            MappedByteBuffer buffer = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(buffer);
            // Signum 1 makes BigInteger treat the digest as positive. toString(16) drops leading
            // zeros, so a digest whose first byte is 0x0a gives a string starting with "a", not
            // "0a".
            result = new BigInteger(1, digest.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both the success and the failure path.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Splits one byte into its high and low 4-bit halves and looks up a string for each in
     * HEX_DIGITS.
     */
    private static String byteToHex(byte b) {
        long startTime = System.currentTimeMillis();
        int value = b;
        // Maps the signed byte into 0 to 255. For example, -1 becomes 255, giving high 15 and low
        // 15, and 0x3c gives high 3 and low 12.
        if (value < 0) {
            value += 256;
        }
        int high = value / 16;
        int low = value % 16;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(HEX_DIGITS[high]);
        stringBuffer.append(HEX_DIGITS[low]);
        String hex = stringBuffer.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hex;
    }

    public static String stringMd5(String text) {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            // A null text makes new String throw NullPointerException, which the catch turns into
            // a null result.
            result = new String(text);
            // getBytes() uses the platform default charset, so a non-ASCII text can hash
            // differently on devices with different defaults.
            result = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(result.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
