/*
 * Rx success callback that compares a version response with the running app and, only while the
 * activity is resumed, shows an update dialog with the response's version label, explanation and
 * link.
 */
package com.privalio.android.home.activity;

import com.privalio.android.business.comm.GetAppVersionResponse;

import rx.functions.Action1;

class AppVersionHandler implements Action1 {

    final IndexActivity activity;

    AppVersionHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Object object) {
        // Any object that is not a GetAppVersionResponse throws ClassCastException here.
        GetAppVersionResponse response = (GetAppVersionResponse) object;
        onAppVersion(response);
    }

    public void onAppVersion(GetAppVersionResponse response) {
        // Both conditions must hold. A paused activity shows nothing, and a new code of 41 against
        // an installed 41 is not greater, so only something like 42 opens the dialog.
        if (activity.isResumed &&
            response.mTMC_AndroidNewVersionCode >
            activity.getVersionCode()) {
            IndexActivity.showUpdateDialog(
                activity,
                response.mTMC_AndroidCurrentVersion,
                response.mTMC_AndroidNewVersionExplain,
                response.mTMC_AndroidNewVersionUrl);
        }
    }
}
