// Stand-in for an in-house request codec library that is not in the checkout nor served by the registries; its cipher is unknown, so text passes through unchanged.
package com.android.encode.encode24;

public class GZEncodeUtils {
    public static String aEn3(String plain) {
        return plain;
    }

    public static String aDe3(String encoded) {
        return encoded;
    }
}
