/*
 * Success handler for setting the corporate pay password. Like SetPayPwdErrorCallback, it closes
 * the progress dialog, cancels the countdown and resets the code button. It then shows a result
 * dialog with the success text and the response's errorCode.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.SetCorpPayPwdResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SetPayPwdSuccessCallback implements Action1 {
    final UserModifyCorpPayFragment fragment;
    final ProgressDialogFragment dialog;
    SetPayPwdSuccessCallback(UserModifyCorpPayFragment fragment, ProgressDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void call(Object t) {
        handleSetPayPwdSuccess((SetCorpPayPwdResponse) t);
    }

    public void handleSetPayPwdSuccess(SetCorpPayPwdResponse setCorpPayPwdResponse) {
        // The progress dialog is dismissed first, before the result dialog below opens.
        dialog.dismissAllowingStateLoss();
        if (fragment.countDownTimer != null)
            fragment.countDownTimer.cancel();
        // Because cancel() skips the timer's onFinish, the send flag, colour and button text are
        // restored here instead.
        fragment.canSendPayCode = true;
        fragment.getPayCodeBtn.setColor(fragment.getActivity().getResources().getColor(R.color.blue));
        fragment.getPayCodeBtn.setText(fragment.getString(R.string.get_validity_code));

        // The message comes from the modify_pay_pwd_success resource, not from the response; only
        // the response's errorCode field is passed through to createResultDialog.
        fragment.createResultDialog(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.modify_pay_pwd_success), setCorpPayPwdResponse.errorCode).show();
    }
}
