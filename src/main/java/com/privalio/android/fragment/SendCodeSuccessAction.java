/*
 * Handles a successful verification-code request by showing the validity_code_send_tip text as a
 * success on the progress dialog; the response is cast but its contents are not read.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.GetVerificationCodeResponse;

import rx.functions.Action1;

class SendCodeSuccessAction implements Action1 {
    final VerificationCodeDialogFragment fragment;
    final ProgressDialogFragment view;

    SendCodeSuccessAction(VerificationCodeDialogFragment verificationCodeDialogFragment, ProgressDialogFragment progressDialogFragment) {
        this.fragment = verificationCodeDialogFragment;
        this.view = progressDialogFragment;
    }

    public void call(Object obj) {
        // Any other emitted type makes this cast throw.
        onSendCodeSuccess((GetVerificationCodeResponse) obj);
    }

    public void onSendCodeSuccess(GetVerificationCodeResponse response) {
        this.view.showSuccess(this.fragment.getString(R.string.validity_code_send_tip));
    }
}
