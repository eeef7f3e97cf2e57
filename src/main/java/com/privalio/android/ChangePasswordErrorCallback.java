/*
 * Reacts to a failed password-change request. For a RequestErrorThrowable it closes the progress
 * dialog and shows a snackbar on the activity's content view with the error's message, or with a
 * default failure text when that message is empty.
 */
package com.privalio.android;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class ChangePasswordErrorCallback implements Action1<Throwable> {
    final ChangePasswordActivity activity;
    final ProgressDialogFragment fragment;

    ChangePasswordErrorCallback(final ChangePasswordActivity activity,
                                final ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable error) {
        // Any other Throwable type takes no branch, so nothing is dismissed or shown for it.
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) error;
            String message = requestError.getMessage();
            // Dismissing with state loss allowed lets this run without an exception even after the
            // activity has saved its state.
            fragment.dismissAllowingStateLoss();

            if (StringUtils.isEmpty(message)) {
                message = activity.getString(R.string.change_password_failed);
            }

            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), message);
        }
    }
}
