/*
 * Shows the set_pay_password_success text in the progress dialog when setCorpPayInfo succeeds. The
 * response body is not read, and the password dialog is closed through PayPasswordDismissListener
 * once the progress dialog is dismissed.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.SetCorpPayInfoResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SetPayPasswordSuccessCallback implements Action1<SetCorpPayInfoResponse> {
    final SetPayPasswordDialog owner;
    final ProgressDialogFragment loadingDialog;

    SetPayPasswordSuccessCallback(SetPayPasswordDialog owner,ProgressDialogFragment loadingDialog){
        this.owner = owner;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void call(SetCorpPayInfoResponse setCorpPayInfoResponse) {
        onSuccess(setCorpPayInfoResponse);
    }

    public void onSuccess(SetCorpPayInfoResponse response) {
        loadingDialog.showSuccess(owner.getResources().getString(R.string.set_pay_password_success));
    }
}
