package com.pribetia.xtyk.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests of request signatures and tokens.
 */
public class EncryptUtil {

    /** The lower-case hex MD5 of the UTF-8 bytes of the text. */
    public static String stringMD5(String input) {
        return digest("MD5", input);
    }

    /** The lower-case hex SHA-1 of the UTF-8 bytes of the text. */
    public static String sha1Encrypt(String input) {
        return digest("SHA-1", input);
    }

    private static String digest(String algorithm, String input) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
