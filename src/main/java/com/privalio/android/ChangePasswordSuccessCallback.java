/*
 * Handles a successful password-change response by closing the progress dialog, confirming with a
 * snackbar on the activity's content view and then finishing the activity.
 */
package com.privalio.android;

import com.privalio.android.business.account.ResertPasswordResponse;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;

import rx.functions.Action1;

class ChangePasswordSuccessCallback implements Action1<ResertPasswordResponse> {
    final ChangePasswordActivity activity;
    final ProgressDialogFragment fragment;

    ChangePasswordSuccessCallback(final ChangePasswordActivity activity,
                                  final ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(ResertPasswordResponse resertPasswordResponse) {
        handleSuccess(resertPasswordResponse);
    }

    public void handleSuccess(ResertPasswordResponse result) {
        // State loss is allowed so the dismissal does not throw if the activity's state was
        // already saved.
        fragment.dismissAllowingStateLoss();
        UiHelper.showSnackbarRes(activity.getWindow().getDecorView().findViewById(android.R.id.content), R.string.change_password_success);
        // finish() comes last, after the dialog is gone and the message has been requested.
        activity.finish();
    }
}
