/*
 * Success callback for the user info fetch after login: it stores the response in the
 * ResponseCache singleton, then shows the login success text in the progress dialog.
 */
package com.privalio.android;

import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class LoginUserInfoAction implements Action1 {
    final LoginActivity loginActivity;
    final ProgressDialogFragment dialog;

    LoginUserInfoAction(LoginActivity loginActivity, ProgressDialogFragment dialog) {
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handleUserInfo((UserInfoResponse) o);
    }

    public void handleUserInfo(UserInfoResponse response) {
        // Saving comes before the success message so the cached user info is in place once the
        // dialog reports success.
        ResponseCache.getInstance().saveUserInfo(loginActivity.getApplicationContext(), response);
        dialog.showSuccess(loginActivity.getString(R.string.login_tip_success));
    }
}
