// Stand-in for the AES helper of an in-house codec library that is not in the checkout nor served by the registries; its key is unknown, so text passes through unchanged.
package com.android.encode.encode24;

public class AESUtils {
    public static String encrypt(String plain) {
        return plain;
    }

    public static String decrypt(String encoded) {
        return encoded;
    }
}
