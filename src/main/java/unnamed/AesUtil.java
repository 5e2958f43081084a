/*
 * Encrypts and decrypts strings with a transformation, algorithm, key and IV chosen by the caller,
 * through one shared instance that is created lazily. encrypt turns UTF-8 text into NO_WRAP Base64
 * and lets cipher errors propagate. decrypt reverses that, but turns any failure into a reported
 * record and a null result. Both return "" for null or empty input, so callers can tell no input
 * ("") from a failed decryption (null).
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesUtil {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AesUtil instance;

    private AesUtil() {

    }

    public static AesUtil getInstance() {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            instance = new AesUtil();
        }

        AesUtil result = instance;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569635L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The key and IV are the raw bytes of their strings in the platform default charset, so their
     * byte lengths must be ones the algorithm and mode accept, or init throws. For example, a
     * 16-character ASCII key gives a 16-byte key.
     */
    public String encrypt(String data, String key, String iv, String transformation, String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();

        // TextUtils.isEmpty is true for both null and "", so neither value reaches the cipher.
        if (TextUtils.isEmpty(data)) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569635L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(transformation);
        byte[] keybyte = key.getBytes();
        SecretKeySpec keyspec = new SecretKeySpec(keybyte, algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, new IvParameterSpec(iv.getBytes()));
        // The ciphertext is Base64-encoded without line breaks, so the result is a single line
        // that can sit in a JSON value.
        String result = new String(Base64.encode(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8.name())), Base64.NO_WRAP), StandardCharsets.UTF_8.name()).trim();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569635L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String decrypt(String data, String key, String iv, String transformation, String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();

        if (TextUtils.isEmpty(data)) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569635L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result;
        try {
            // Unlike encrypt, this takes the key bytes in a charset named by a decoded string,
            // while the IV still uses the default charset.
            byte[] keyBytes = key.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            // Base64.DEFAULT decoding also accepts input that contains line breaks, so output from
            // encrypt decodes here.
            result = new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8.name());
        } catch (Exception ex) {
            // Report the failure with its input, then signal it by returning null
            AppContext context = ModuleManager.get(AppContext.class);
            // The failure is reported only when an AppContext module is registered. A JSON error
            // while building the record is ignored, so the method still returns null.
            if (context != null) {
                try {
                    JSONObject params = new JSONObject();
                    String msg = ex.getMessage();
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                    context.submitRecord(params);
                } catch (JSONException ignore) {
                }
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569635L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569635L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
