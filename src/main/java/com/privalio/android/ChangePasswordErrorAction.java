/*
 * RxJava error callback for the change-password request: it casts the emitted object to a
 * Throwable and reports it through the shared progress dialog.
 */
package com.privalio.android;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class ChangePasswordErrorAction implements Action1 {
    final ChangePasswordActivity activity;
    final ProgressDialogFragment dialog;

    ChangePasswordErrorAction(ChangePasswordActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handleChangePasswordError((Throwable) o);
    }

    /**
     * Only a RequestErrorThrowable is reported. An empty message falls back to the
     * change_password_failed string. Other throwable types leave the dialog unchanged.
     */
    public void handleChangePasswordError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable t = (RequestErrorThrowable) throwable;
            String error = t.getMessage();
            if (StringUtils.isEmpty(error)) {
                error = activity.getString(R.string.change_password_failed);
            }
            dialog.showError(error);
        }
    }
}
