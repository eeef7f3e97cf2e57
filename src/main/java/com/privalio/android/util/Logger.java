/*
 * Forwards messages to android.util.Log at debug, info and warning level under the caller's tag,
 * without filtering or changing them.
 */
package com.privalio.android.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log for the app's own debug output.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
