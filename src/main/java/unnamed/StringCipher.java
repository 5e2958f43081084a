/*
 * Encrypts and decrypts strings through Convert.encode and Convert.decode, returning early on
 * empty input and timing each call.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

/**
 * 涉及到对字符串加解密的地方
 */
public class StringCipher {

    public static String encrypt(String input) throws Exception {
        long startMills = System.currentTimeMillis();
        // TextUtils.isEmpty is true for null as well as for a zero-length string, so both return
        // an empty string without calling Convert; a string of spaces is not empty and is encoded.
        if(TextUtils.isEmpty(input)){
            long endMills = System.currentTimeMillis();
            long timeMills = endMills - startMills;
            if (timeMills > 1712717569636L) {
                System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Any exception from Convert propagates to the caller, and the elapsed-time check below is
        // then skipped.
        String encrypt = Convert.encode(input);
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569636L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encrypt;
    }

    public static String decrypt(String encrypted) throws Exception {
        long startMills = System.currentTimeMillis();
        // The same rule as encrypt applies: null or empty ciphertext yields an empty string, so
        // decrypt(encrypt("")) returns "".
        if(TextUtils.isEmpty(encrypted)){
            long endMills = System.currentTimeMillis();
            long timeMills = endMills - startMills;
            if (timeMills > 1712717569636L) {
                System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String decrypt = Convert.decode(encrypted);
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569636L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypt;
    }

}
