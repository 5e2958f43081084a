/*
 * Encrypts and decrypts strings with a cipher whose algorithm and transformation names come from
 * StringDecoder. Both directions first pass the key and IV through normalizeKey. They then build
 * the key spec and IV from those strings' default-charset bytes and set up a fresh Cipher on each
 * call, so no state is shared between calls. encrypt returns the cipher bytes as unwrapped Base64,
 * and decrypt takes that Base64 form and returns the UTF-8 text.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    public static String decrypt(String data, String key, String iv) throws Exception {
        String realIv = normalizeKey(iv);
        String secKey = normalizeKey(key);

        SecretKeySpec keySpec = new SecretKeySpec(secKey.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(realIv.getBytes()));

        // Base64.DEFAULT decoding accepts text with or without line breaks, so the NO_WRAP output
        // of encrypt decodes here.
        byte[] raw = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(raw, StandardCharsets.UTF_8);
    }

    public static String encrypt(String data, String key, String iv) throws Exception {
        String realIv = normalizeKey(iv);
        String secKey = normalizeKey(key);

        SecretKeySpec keySpec = new SecretKeySpec(secKey.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(realIv.getBytes()));

        byte[] raw = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        byte[] out = Base64.encode(raw, Base64.NO_WRAP);
        return new String(out, StandardCharsets.UTF_8).trim();
    }

    // Pads short input at the front and cuts long input to 16 characters.
    private static String normalizeKey(String input) {
        // diff measures the distance from 16. A 10-character input gives -6, so six decoded pad
        // strings go in front. A 20-character input gives 4, and only its first 16 characters are
        // kept.
        int diff = input.length() - 16;
        if (diff < 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < -diff; i++) sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sb.append(input).toString();
        }
        if (diff > 0) {
            return input.substring(0, 16);
        }
        return input;
    }
}
