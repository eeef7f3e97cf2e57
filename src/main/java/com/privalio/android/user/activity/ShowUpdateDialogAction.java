/*
 * Decides what the update dialog's update button does with its two stored strings.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.NetworkHelper;

class ShowUpdateDialogAction implements com.privalio.android.fragment.UpdateDialogFragment.UpdateDialogCallback {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity activity;
    final String primaryValue;
    final String secondaryValue;

    ShowUpdateDialogAction(UserSettingsActivity a,
                           String left, String right) {
        activity = a;
        primaryValue = left;
        secondaryValue = right;
    }

    @Override
    public void onUpdate() {
        // When a network is available and is not mobile, the user confirms through
        // showUpdateConfirm. Otherwise, including when no network is available, downloadUpdate
        // starts at once.
        if (NetworkHelper.isNetworkAvailable(activity.getApplicationContext()) &&
                !NetworkHelper.isMobileNetwork(activity.getApplicationContext())) {
            activity.showUpdateConfirm(primaryValue, secondaryValue);
        } else {
            // 非 wifi 环境， 直接下载
            activity.downloadUpdate(primaryValue, secondaryValue);
        }
    }
}
