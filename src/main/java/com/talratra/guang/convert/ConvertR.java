/*
 * Decrypts Base64 ciphertext with an RSA private key given as Base64 PKCS#8. decryptByPrivate
 * wraps decrypt and turns any failure into null. The ciphertext is cut into blocks the size of the
 * modulus, and each block is decrypted on its own. The plaintext pieces are then joined and
 * decoded as UTF-8.
 */
package com.talratra.guang.convert;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 解密：私钥为 Base64 编码的 PKCS#8，密文为 Base64
 */
public final class ConvertR {

    /**
     * Bits per byte, used to turn the modulus bit length into the block size.
     */
    private static final int KEY_BITS_TO_BLOCK = 8;

    private ConvertR() {
    }

    /** 解密失败时返回 null */
    public static String decryptByPrivate(String data, String privateKey) {
        try {
            return decrypt(data, privateKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decrypt(String data, String privateKey) throws Exception {
        byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        // Each RSA ciphertext block is exactly the modulus length in bytes. A 2048-bit key gives
        // 256, so 512 bytes of input are decrypted in two doFinal calls.
        int block = ((java.security.interfaces.RSAKey) key).getModulus().bitLength() / KEY_BITS_TO_BLOCK;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Empty input skips the loop and yields an empty string. doFinal resets the cipher, so the
        // same instance decrypts the next block.
        for (int offset = 0; offset < encrypted.length; offset += block) {
            out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
