package com.privalio.android;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Shows a fixed user info failure text in the loading dialog.
 */
class UserInfoErrorAction implements Action1 {
    final LoginActivity loginActivity;
    final ProgressDialogFragment dialog;

    UserInfoErrorAction(LoginActivity loginActivity, ProgressDialogFragment dialog) {
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handleUserInfoError((Throwable) o);
    }

    public void handleUserInfoError(Throwable throwable) {
        // Throwables other than request errors are ignored and the dialog stays as it was.
        if (throwable instanceof RequestErrorThrowable) {
            dialog.showError(loginActivity.getString(R.string.get_user_info_failed));
        }
    }
}
