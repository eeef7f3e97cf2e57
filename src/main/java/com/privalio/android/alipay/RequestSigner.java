/*
 * Computes the SHA-1 digest of the given bytes and returns it as lowercase hex, two digits per
 * byte.
 */
package com.privalio.android.alipay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs taxi requests: the caller hands the Base64 form of the sorted parameter string, which
 * starts with the secret (ApiUrlConfig.urlSuffix); the sig is its SHA-1 as 40 lowercase hex
 * digits.
 */
public class RequestSigner {

    public static String sign(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte 0 to 255, so -1 prints as "ff" instead of "ffffffff",
                // and %02x pads 10 to "0a".
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-1, so this case is not expected; it
            // surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
