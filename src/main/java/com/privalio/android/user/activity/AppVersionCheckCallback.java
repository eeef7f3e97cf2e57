/*
 * Receives the app version response from an Rx subscription, stores it on the settings activity
 * and sets the version label. When the activity reports a newer version and checkingUpdate is set,
 * it also opens the update dialog with the response's version, explanation and URL fields.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.comm.GetAppVersionResponse;

import rx.functions.Action1;

class AppVersionCheckCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity activity;

    AppVersionCheckCallback(UserSettingsActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        // The payload is cast without a check, so any other object type throws ClassCastException
        // here.
        onAppVersionLoaded((GetAppVersionResponse) data);
    }

    public void onAppVersionLoaded(GetAppVersionResponse appVersion) {
        activity.appVersion = appVersion;
        if (!activity.hasNewVersion()) {
            activity.mTvUpdateVersion.setText(activity.getString(R.string.no_update));
        } else {
            activity.mTvUpdateVersion.setText(activity.getString(R.string.has_new_version));
            if (activity.checkingUpdate) {
                activity.showUpdateDialog(activity.appVersion.mTMC_AndroidNewVersion,
                        activity.appVersion.mTMC_AndroidNewVersionExplain,
                        activity.appVersion.mTMC_AndroidNewVersionUrl);
            }
        }
    }
}
