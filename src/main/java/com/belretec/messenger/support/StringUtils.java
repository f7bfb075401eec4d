/*
 * toHex walks each byte and looks up its two hex digits in HEX. hash feeds the UTF-8 bytes of
 * value to SHA-1 and renders the 20-byte digest through toHex, giving 40 characters.
 */
package com.belretec.messenger.support;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex and hashing helpers for UniqueId: toHex renders bytes as lowercase hex, two characters per
 * byte; hash is the hex SHA-1 of the string's UTF-8 bytes.
 */
public final class StringUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private StringUtils() {
    }

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns byte -1 into 255, giving ff instead of a negative index.
            int v = bytes[i] & 0xFF;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }

    public static String hash(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return toHex(digest.digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Java requires every platform to provide SHA-1, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
