// Stands in for the pay/sign-in SDK's encoding of stored accounts (com.obrilor.sdk.util.CryptoUtils): a plain
// reversible encoding (Base64 of the UTF-8 text); the key is not used.
package com.obrilor.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class CryptoUtils {

    public static String encrypt(String text, String key) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Null stays null (an account missing from the store). */
    public static String decrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
