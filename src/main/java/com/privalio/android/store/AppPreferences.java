/*
 * Static pass-throughs that read the user id and service phone for a Context from CorpUtils, so
 * both return exactly what CorpUtils returns.
 */
package com.privalio.android.store;

import android.content.Context;

import com.privalio.android.device.CorpUtils;

/**
 * Read access to the stored user settings for the train screens; the values are the ones kept by
 * CorpUtils.
 */
public class AppPreferences {

    public static String getUid(Context context) {
        return CorpUtils.getUserId(context);
    }

    public static String getServicePhone(Context context) {
        return CorpUtils.getServicePhone(context);
    }
}
