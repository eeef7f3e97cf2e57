/*
 * Singleton that keeps the context given to init and switches on MobclickAgent's catching of
 * uncaught exceptions at that point.
 */
package com.privalio.android;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    Context context;

    /**
     * The instance is created when the class loads, so getInstance never returns null.
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        MobclickAgent.setCatchUncaughtExceptions(true);

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    }
}
