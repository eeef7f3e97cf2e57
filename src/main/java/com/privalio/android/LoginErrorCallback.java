/*
 * Handles a failed login request. Error code 7 from a RequestErrorThrowable closes the progress
 * dialog and opens the change-password flow for the same username; any other request error is
 * shown inside the progress dialog.
 */
package com.privalio.android;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class LoginErrorCallback implements Action1<Throwable> {
    final LoginActivity activity;
    final ProgressDialogFragment fragment;
    /**
     * Username captured when this login attempt was set up and handed on to openChangePassword.
     */
    final String username;

    LoginErrorCallback(final LoginActivity activity,
                       final ProgressDialogFragment fragment,
                       final String username) {
        this.activity = activity;
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public void call(Throwable throwable) {
        handleLoginError(throwable);
    }

    public void handleLoginError(Throwable error) {
        // Throwables that are not RequestErrorThrowable fall through with no action, and the
        // dialog stays as it is.
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) error;
            if (requestError.getErrorCode() == 7) {
                fragment.dismissAllowingStateLoss();
                activity.openChangePassword(username);
            } else {
                fragment.showError(requestError.getMessage());
            }
        }
    }
}
