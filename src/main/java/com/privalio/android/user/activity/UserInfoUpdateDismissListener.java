/*
 * Runs when the success dialog closes after a profile update. The cached user info is removed and
 * replaced with the new response, then the activity sets result code 9 and finishes.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;

import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;

class UserInfoUpdateDismissListener implements DialogInterface.OnDismissListener {
    final UserInfoResponse userInfoResponse;
    final UserInfoUpdateSubscriber subscriber;

    UserInfoUpdateDismissListener(UserInfoUpdateSubscriber subscriber, UserInfoResponse userInfoResponse) {
        this.subscriber = subscriber;
        this.userInfoResponse = userInfoResponse;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both cache calls run before setResult and finish, so the cache already holds the new
        // response when the screen closes and its result is delivered.
        ResponseCache.getInstance().removeUserInfo(this.subscriber.activity.getApplicationContext());
        ResponseCache.getInstance().saveUserInfo(this.subscriber.activity, this.userInfoResponse);
        this.subscriber.activity.setResult(9);
        this.subscriber.activity.finish();
    }
}
