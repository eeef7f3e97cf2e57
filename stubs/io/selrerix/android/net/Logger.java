package io.selrerix.android.net;

import android.util.Log;

/**
 * Stand-in for the selrerix push SDK's logger (the SDK can't be had): the SDK's calls carry no
 * message, so each logs its level and the place it was called from (class, method, line) under the
 * tag "selrerix".
 */
public final class Logger {
    private static final String TAG = "selrerix";

    private Logger() {
    }

    public static void debug() {
        Log.d(TAG, "debug at " + caller());
    }

    public static void info() {
        Log.i(TAG, "info at " + caller());
    }

    public static void notice() {
        Log.i(TAG, "notice at " + caller());
    }

    public static void warning() {
        Log.w(TAG, "warning at " + caller());
    }

    public static void error() {
        Log.e(TAG, "error at " + caller());
    }

    public static void ioError() {
        Log.e(TAG, "I/O error at " + caller());
    }

    public static void trace() {
        Log.v(TAG, "trace at " + caller());
    }

    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 3) {
            return "?";
        }
        StackTraceElement frame = stack[2];
        return frame.getClassName() + "." + frame.getMethodName() + ":" + frame.getLineNumber();
    }
}
