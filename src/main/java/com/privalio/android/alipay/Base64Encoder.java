/*
 * Encodes with Android's Base64 using NO_WRAP, so the output is a single line without the line
 * breaks that DEFAULT would add.
 */
package com.privalio.android.alipay;

import android.util.Base64;

/**
 * Standard Base64 (no line breaks) of the bytes to be signed.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
