/*
 * Computes MD5 digests of strings and files and renders them as hex. Both entry points take a
 * fresh MessageDigest from md5() and finish with toHex.
 */
package com.quadalio.xiaoyustory.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，结果为小写十六进制字符串
 */
public class EncryptUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * 字符串（UTF-8）的MD5
     */
    public static String digest(String data) {
        MessageDigest md5 = md5();
        return toHex(md5.digest(data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 文件的MD5，读取失败时返回null
     */
    public static String fileMd5(File file) {
        MessageDigest md5 = md5();
        byte[] buffer = new byte[8192];
        // Reads in 8192-byte chunks, so a large file is never held whole in memory;
        // try-with-resources closes the stream on every path.
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                md5.update(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return toHex(md5.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first, then low; & 0x0f drops sign extension, so byte -1 becomes "ff"
            // and 10 becomes "0a".
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
