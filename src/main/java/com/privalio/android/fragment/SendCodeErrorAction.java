/*
 * Handles a failed verification-code request by re-enabling the get-code flag and showing an error
 * on the progress dialog.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SendCodeErrorAction implements Action1 {
    final VerificationCodeDialogFragment fragment;
    final ProgressDialogFragment view;

    SendCodeErrorAction(VerificationCodeDialogFragment verificationCodeDialogFragment, ProgressDialogFragment progressDialogFragment) {
        this.fragment = verificationCodeDialogFragment;
        this.view = progressDialogFragment;
    }

    public void call(Object obj) {
        onSendCodeError((Throwable) obj);
    }

    public void onSendCodeError(Throwable e) {
        // codeEnabled is restored first, so a new code can be requested after the failure whatever
        // message follows.
        this.fragment.codeEnabled = true;
        String error = "";
        // A RequestErrorThrowable with an empty message falls back to validity_code_send_failed;
        // any other throwable leaves error as "" and shows that.
        if (e instanceof RequestErrorThrowable) {
            error = ((RequestErrorThrowable) e).getMessage();
            if (StringUtils.isEmpty(error)) {
                error = this.fragment.getString(R.string.validity_code_send_failed);
            }
        }
        this.view.showError(error);
    }
}
