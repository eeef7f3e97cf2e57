/*
 * After the success dialog of a phone change is dismissed, saves the new number into the cached
 * user info and closes the activity with result code 10.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;

import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;

class UserChangeTelDismissListener implements android.content.DialogInterface.OnDismissListener {

    final UserChangeTelModifySuccessHandler parent;

    UserChangeTelDismissListener(UserChangeTelModifySuccessHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The cached user info, which the other screens read, takes the new number.
        UserInfoResponse userInfo = ResponseCache.getInstance().getUserInfo(parent.activity);
        // The number comes from the edit field and is trimmed, so leading or trailing spaces never
        // reach the cache.
        userInfo.mobile = parent.activity.mEditMobile.getText().toString().trim();
        ResponseCache.getInstance().saveUserInfo(parent.activity, userInfo);
        // Result code 10 is set before finish so that the calling activity receives it.
        parent.activity.setResult(10);
        parent.activity.finish();
    }
}
