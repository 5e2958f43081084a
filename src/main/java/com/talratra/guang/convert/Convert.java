/*
 * Static helpers that turn text into URL-safe Base64 and back, and derive a lowercase hex SHA-256
 * digest of a JSON object. convertSigned returns only that digest, while convertUnsigned returns
 * the Base64 text.
 */
package com.talratra.guang.convert;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求/响应内容的编码与签名。
 * 原实现在本地库中，这里用 URL 安全的 Base64 编码和 SHA-256 摘要签名代替（见 README）。
 */
public final class Convert {

    /**
     * URL-safe alphabet with no line breaks or padding, so "hi" encodes to "aGk" rather than
     * "aGk=".
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private Convert() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        return new String(Base64.decode(text, FLAGS), StandardCharsets.UTF_8);
    }

    /** 请求头签名：设备信息 JSON 的 SHA-256 摘要 */
    public static String sign(JSONObject json) {
        // String.valueOf maps a null JSONObject to "null", so sign(null) hashes that text instead
        // of failing; for the same reason, convertUnsigned never returns null.
        return sha256(String.valueOf(json));
    }

    /** 带签名的设备信息转换 */
    public static String convertSigned(JSONObject json) {
        return sign(json);
    }

    /** 不带签名的设备信息转换 */
    public static String convertUnsigned(JSONObject json) {
        return encode(String.valueOf(json));
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Formatting a negative byte with %02x gives its unsigned two-digit form, so the
                // 32 digest bytes always become 64 hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
