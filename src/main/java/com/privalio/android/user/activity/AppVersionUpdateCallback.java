/*
 * Stores a loaded app version response on the settings activity and switches the label between "no
 * update" and "has new version". The update dialog opens only when a newer version exists and the
 * activity's checkingUpdate flag is true.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.comm.GetAppVersionResponse;

import rx.functions.Action1;

class AppVersionUpdateCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity activity;

    AppVersionUpdateCallback(UserSettingsActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onAppVersionLoaded((GetAppVersionResponse) data);
    }

    public void onAppVersionLoaded(GetAppVersionResponse appVersion) {
        // The response is stored first because the dialog arguments below are read back from
        // activity.appVersion, not from the parameter.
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
