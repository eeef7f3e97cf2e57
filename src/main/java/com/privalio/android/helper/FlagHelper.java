/*
 * Tests whether bit 7 (value 128) of an int flag is set.
 */
package com.privalio.android.helper;

public class FlagHelper {

    public static final int SPECIAL_FLAG = 1 << 7;

    public static boolean isSpecialFlagSet(int flag) {
        return (flag & SPECIAL_FLAG) > 0;
    }
}
