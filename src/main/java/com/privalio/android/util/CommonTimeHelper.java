/*
 * Gives the current time text for order requests by delegating to DateUtils, so both use one
 * format.
 */
package com.privalio.android.util;

/**
 * Time text for the taxi order requests (order_time).
 */
public class CommonTimeHelper {

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss", e.g. "2016-05-06 14:30:00".
     */
    public static String getCurrentTime() {
        return DateUtils.getCurrentTimeString();
    }
}
