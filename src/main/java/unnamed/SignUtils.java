/*
 * Signs a JSON request object in place. attachSignature gets the encrypted app key and computes a
 * MAC, keyed by the user token, over a payload built from the object's fields. It adds both values
 * under two decoded field names. The encrypted key is cached in a static volatile field once it is
 * found, while the token is read fresh on every call. Exceptions are printed rather than thrown,
 * and the object is left unsigned when either value is missing.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUtils {

    /**
     * Stays null until an app key is found and encrypted; an empty key or a failed encryption
     * leaves it null, so the next call tries again.
     */
    private static volatile String cachedSecret;

    /**
     * Field name under which attachSignature stores the encrypted app key.
     */
    private static final String tokenKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Field name for the hex signature.
     */
    private static final String signatureKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Used both for the key spec and for Mac.getInstance, so the key and the MAC always name the
     * same algorithm.
     */
    private static final String algorithmName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Charset used to turn both the key and the payload into bytes.
     */
    private static final String charsetName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 计算签名
     */
    private static String computeSignature(JSONObject obj) {
        long startTime = System.currentTimeMillis();
        String userToken = loadUserToken();
        // Without a user token there is no MAC key, so the caller gets null and adds nothing.
        if (TextUtils.isEmpty(userToken)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569611L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String payload = buildSignedPayload(obj);

        String signature = null;

        try {
            // Any failure here, such as an unknown algorithm name, is printed and leaves the
            // signature null.
            signature = hmacHex(userToken, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569611L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signature;
    }

    /**
     * JSON添加签名
     */
    public static void attachSignature(JSONObject obj) {
        long startTime = System.currentTimeMillis();
        String key = getSecret();
        String signature = computeSignature(obj);

        // Both values must be non-empty, or obj is left unchanged.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(signature)) {
            try {
                obj.put(tokenKey, key);
                obj.put(signatureKey, signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569611L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String buildSignedPayload(JSONObject obj) {
        long startTime = System.currentTimeMillis();
        // optString yields an empty string when the field is missing, which triggers the fallback
        // below.
        String fieldValue = obj.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(fieldValue) && obj.has(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            fieldValue = obj.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // If decryption throws, fieldValue keeps the raw text read from the fallback field,
            // and that text goes into the payload.
            try {
                fieldValue = StringCipher.decrypt(fieldValue); //为空时改用另一字段并解密
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Joins decoded constant segments with one string field, the chosen field value and one
        // numeric field; optLong gives 0 when that field is missing or not a number.
        String payload = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                fieldValue +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                obj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569611L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payload;
    }

    private static String loadAppKey() {
        long startTime = System.currentTimeMillis();
        String appKey = ModuleManager.get(AppContext.class).getAppKey();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569611L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }


    /**
     * 获取加密后的 appkey
     */
    private static String getSecret() {
        long startTime = System.currentTimeMillis();
        // The null check runs without the lock, so several threads that see null each enter the
        // block in turn, recompute and assign the field.
        if (cachedSecret == null) {
            synchronized (SignUtils.class) {
                String secret = loadAppKey();   //获取appkey
                try {
                    //appkey加密
                    cachedSecret = !TextUtils.isEmpty(secret) ? StringCipher.encrypt(secret) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String secret = cachedSecret;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569611L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secret;
    }

    private static String loadUserToken() {
        long startTime = System.currentTimeMillis();
        String userToken = ModuleManager.get(AppContext.class).getUserToken();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569611L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userToken;
    }

    /**
     * 计算签名
     */
    private static String hmacHex(String key, String payload) throws Exception {
        long startTime = System.currentTimeMillis();
        // The user token is the MAC key, so signatures change whenever the token changes.
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(charsetName), algorithmName);
        Mac mac = Mac.getInstance(algorithmName);
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(payload.getBytes(charsetName));
        StringBuilder hexString = new StringBuilder();
        for (byte aRawHmac : rawHmac) {
            // Adding 0x100 forces three hex digits, so substring(1, 3) keeps two digits including
            // any leading zero: byte 0x05 gives 105 and keeps 05, and byte -1 masks to 0xFF,
            // giving 1ff and keeping ff.
            String hex = Integer.toHexString(0x0100 + (aRawHmac & 0x00FF));
            hexString.append(hex.substring(1, 3));
        }
        // The output has two uppercase characters per MAC byte, for example A5 for the byte 0xA5.
        String result = hexString.toString().toUpperCase();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569611L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
