/*
 * Hashes the UTF-8 bytes of a text with MD5 into lowercase hex.
 */
package com.melrevan.foton.admin.domain.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，小写十六进制（登录时客户端发送的密码形式）
 */
public final class MD5Util {

    private MD5Util() {
    }

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // For a byte, %02x adds 256 to negative values, so -1 becomes "ff" and 10 becomes
                // "0a"; the 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
