/*
 * Turns data into lowercase hex digest strings: md5 hands a stream to Md5Hasher, and sha256 hashes
 * the UTF-8 bytes of a string with MessageDigest.
 */
package com.ixtefen.android.talktalk.util;

import com.ixtefen.android.talktalk.plugin.util.Md5Hasher;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests: md5 of a stream (the plugin's hasher) and sha256 of a string.
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String md5(InputStream in) {
        return Md5Hasher.md5Hex(in);
    }

    public static String sha256(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff stops sign extension, so byte -1 prints as ff. The 32 digest
                // bytes give 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected; the
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
