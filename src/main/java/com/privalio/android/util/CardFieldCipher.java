/*
 * Turns a text into the Base64 of its AES encryption under a key taken from the caller's key text,
 * for fields sent to the server. A failure at any step is rethrown as IllegalStateException.
 */
package com.privalio.android.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts card and password fields before they are sent: AES (ECB, PKCS5 padding) with the
 * caller's key, result as Base64 text.
 */
public class CardFieldCipher {

    /**
     * The key text's UTF-8 bytes are used as a 256-bit key, cut or zero-padded to 32 bytes. A null
     * text gives null.
     */
    public static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            // Arrays.copyOf truncates or zero-pads to exactly 32 bytes, so a key of 40 UTF-8 bytes
            // uses only its first 32.
            byte[] keyBytes = Arrays.copyOf((key == null ? "" : key).getBytes("UTF-8"), 32);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on a single line without line breaks.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }
}
