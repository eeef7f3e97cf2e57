/*
 * Reads and writes one private SharedPreferences file through the application context, so any
 * Context reaches the same store. Every getter falls back to "", 0 or false when its key was never
 * written. Writes use apply, so they show in memory at once and reach disk later. The user id and
 * phone are read from ResponseCache's cached user info instead of this file.
 */
package com.privalio.android.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.privalio.android.business.account.UserInfoResponse;

import java.util.UUID;

/**
 * The signed-in user's settings kept in SharedPreferences: token and login state, user name,
 * corporate and policy ids, service phone, note hints, the device id and the new-feature flag.
 */
public class CorpUtils {

    /**
     * The file name and keys are the stored layout; renaming one leaves values saved under the old
     * name unread.
     */
    private static final String PREFS_NAME = "corp_settings";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN_STATE = "loginState";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_CORP_ID = "corpId";
    private static final String KEY_POLICY_ID = "policyId";
    private static final String KEY_SERVICE_PHONE = "servicePhone";
    private static final String KEY_NOTE_HINTS = "noteHints";
    private static final String KEY_NEW_FEATURE_SHOWN = "newFeatureShown";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        // An empty string means no token has been saved.
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Login state 1 means logged in.
     */
    public static boolean isLoggedIn(Context context) {
        // Any stored state other than 1, including the default 0 when nothing was saved, reads as
        // logged out.
        return prefs(context).getInt(KEY_LOGIN_STATE, 0) == 1;
    }

    public static void saveLogin(Context context, String token, int loginState) {
        // Token and state are written in one edit, so they change together.
        prefs(context).edit().putString(KEY_TOKEN, token).putInt(KEY_LOGIN_STATE, loginState).apply();
    }

    public static void saveLoginState(Context context, int loginState) {
        prefs(context).edit().putInt(KEY_LOGIN_STATE, loginState).apply();
    }

    /**
     * The name last used to log in.
     */
    public static String getUserName(Context context) {
        return prefs(context).getString(KEY_USER_NAME, "");
    }

    public static void saveUsername(Context context, String userName) {
        prefs(context).edit().putString(KEY_USER_NAME, userName).apply();
    }

    /**
     * A random id made on first use and kept from then on.
     */
    public static synchronized String getDeviceId(Context context) {
        // The method is synchronized so that two threads cannot each make a different id before
        // either is stored; because apply updates the in-memory values at once, the second caller
        // reads the first caller's id.
        String deviceId = prefs(context).getString(KEY_DEVICE_ID, "");
        // An empty stored value, whether never written or saved empty, makes a new id.
        if (deviceId.length() == 0) {
            // A random UUID with its four dashes removed leaves 32 hexadecimal characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static int getCorpId(Context context) {
        return prefs(context).getInt(KEY_CORP_ID, 0);
    }

    /**
     * 0 means no travel policy.
     */
    public static int getPolicyId(Context context) {
        return prefs(context).getInt(KEY_POLICY_ID, 0);
    }

    public static void saveCorpInfo(Context context, int policyId, int corpId) {
        prefs(context).edit().putInt(KEY_POLICY_ID, policyId).putInt(KEY_CORP_ID, corpId).apply();
    }

    /**
     * The signed-in user's id, from the user info cached at login; "" before that.
     */
    public static String getUserId(Context context) {
        UserInfoResponse userInfo = ResponseCache.getInstance().getUserInfo(context);
        // Before login, or when the cache holds no user info, this gives "" rather than null; a
        // null uid inside cached info is returned as it is.
        return userInfo == null ? "" : userInfo.uid;
    }

    public static String getUserPhone(Context context) {
        UserInfoResponse userInfo = ResponseCache.getInstance().getUserInfo(context);
        // Uses the same fallback as getUserId, but for the mobile number.
        return userInfo == null ? "" : userInfo.mobile;
    }

    /**
     * The corporate service number to dial; "" when none is known.
     */
    public static String getServicePhone(Context context) {
        return prefs(context).getString(KEY_SERVICE_PHONE, "");
    }

    public static void saveServicePhone(Context context, String servicePhone) {
        prefs(context).edit().putString(KEY_SERVICE_PHONE, servicePhone).apply();
    }

    /**
     * The remark hints of the corporation, comma separated.
     */
    public static String getNoteHints(Context context) {
        return prefs(context).getString(KEY_NOTE_HINTS, "");
    }

    public static void saveNoteHints(Context context, String noteHints) {
        prefs(context).edit().putString(KEY_NOTE_HINTS, noteHints).apply();
    }

    public static void markNewFeatureShown(Context context) {
        // The flag is only ever set to true; nothing in this class clears it.
        prefs(context).edit().putBoolean(KEY_NEW_FEATURE_SHOWN, true).apply();
    }

    public static boolean isNewFeatureShown(Context context) {
        return prefs(context).getBoolean(KEY_NEW_FEATURE_SHOWN, false);
    }

    /**
     * True on a phone-sized screen (smaller than "large").
     */
    public static boolean isHandheldDevice(Context context) {
        // Masking screenLayout keeps only the size bits, so small, normal and undefined sizes
        // count as handheld while large and xlarge do not.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
