/*
 * Produces a lowercase hex SHA-256 digest of a string's UTF-8 bytes. It returns an empty string if
 * the algorithm or encoding is unavailable.
 */
package com.pelneto.sample.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encryption {

    public static String bin2hex(byte[] data) {
        // BigInteger(1, ...) reads the bytes as a positive number, and a width of two digits per
        // byte keeps leading zeros. For example, {0x00, 0x0f} formats with "%04x" to "000f", and a
        // SHA-256 digest gives 64 characters.
        return String.format("%0" + (data.length * 2) + "x", new BigInteger(1, data));
    }

    public static String getHash(String text) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
            md.update(text.getBytes("UTF-8"));
            byte[] digest = md.digest();
            return bin2hex(digest);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
