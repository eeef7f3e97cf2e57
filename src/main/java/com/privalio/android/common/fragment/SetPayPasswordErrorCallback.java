/*
 * Shows a failed set-password request in the progress dialog, using the server message or the
 * set_pay_password_failed string when that message is empty. As a raw Action1 it receives an
 * Object, which is cast to Throwable; types other than RequestErrorThrowable get no message.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SetPayPasswordErrorCallback implements Action1 {

    final SetPayPasswordDialog owner;
    final ProgressDialogFragment loadingDialog;

    SetPayPasswordErrorCallback(SetPayPasswordDialog owner, ProgressDialogFragment loadingDialog) {
        this.owner = owner;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void call(Object error) {
        onError((Throwable) error);
    }

    public void onError(Throwable ex) {
        if (ex instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) ex;
            String errorMessage = error.getMessage();
            if (StringUtils.isEmpty(errorMessage)) {
                errorMessage = owner.getString(R.string.set_pay_password_failed);
            }
            loadingDialog.showError(errorMessage);
        }
    }
}
