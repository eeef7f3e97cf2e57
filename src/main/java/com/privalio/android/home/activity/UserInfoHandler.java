/*
 * Rx success callback that stores the user info response on the activity and then starts the
 * activity's post-login setup.
 */
package com.privalio.android.home.activity;

import com.privalio.android.business.account.UserInfoResponse;

import rx.functions.Action1;

class UserInfoHandler implements Action1 {

    final IndexActivity activity;

    UserInfoHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        UserInfoResponse result = (UserInfoResponse) object;
        onUserInfo(result);
    }

    public void onUserInfo(UserInfoResponse result) {
        // This is stored before initAfterLogin runs, so the activity already holds the new user
        // info when that setup begins.
        activity.userInfo = result;
        activity.initAfterLogin();
    }
}
