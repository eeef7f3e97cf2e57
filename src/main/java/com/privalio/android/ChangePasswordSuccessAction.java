/*
 * RxJava success callback for the change-password request: it switches the shared progress dialog
 * to its success state with the change_password_success text.
 */
package com.privalio.android;

import com.privalio.android.business.account.ChangePasswordResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ChangePasswordSuccessAction implements Action1 {
    final ChangePasswordActivity activity;
    final ProgressDialogFragment dialog;

    ChangePasswordSuccessAction(ChangePasswordActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handleChangePasswordResponse((ChangePasswordResponse) o);
    }

    /**
     * The response fields are not read, so any emitted response counts as success.
     */
    public void handleChangePasswordResponse(ChangePasswordResponse response) {
        dialog.showSuccess(activity.getString(R.string.change_password_success));
    }
}
