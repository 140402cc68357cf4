/*
 * Computes the SHA-256 digest of UTF-8 text as lowercase hex. toHex is package-visible and is also
 * used by SignUtils.
 */
package com.elsavan.education.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 摘要
 */
public class SHA256Utils {

    /**
     * 文本（UTF-8）的 SHA-256，小写十六进制
     */
    public static String sha256String(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The digest is always 32 bytes, so the result is always 64 characters.
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns the signed byte into 0..255, so -1 prints as "ff" instead of
            // a negative number, and %02x pads 10 to "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
