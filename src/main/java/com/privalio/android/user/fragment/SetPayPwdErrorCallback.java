/*
 * Failure handler for setting the corporate pay password. For a RequestErrorThrowable it closes
 * the progress dialog, cancels any code countdown, returns the code button to its blue "get code"
 * state, and shows a result dialog with the error text and code. Any other throwable leaves the
 * progress dialog on screen and changes nothing.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SetPayPwdErrorCallback implements Action1 {
    final UserModifyCorpPayFragment fragment;
    final ProgressDialogFragment dialog;
    SetPayPwdErrorCallback(UserModifyCorpPayFragment fragment, ProgressDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void call(Object args0) {
        handleSetPayPwdError((Throwable)args0);

    }
    public void handleSetPayPwdError(Throwable throwable){
        if (throwable instanceof RequestErrorThrowable) {
            String errorText = ((RequestErrorThrowable) throwable).getMessage();
            // Appending "" turns the numeric error code into the String that createResultDialog
            // takes.
            String errorCode = ((RequestErrorThrowable) throwable).getErrorCode()+"";
            // dismissAllowingStateLoss does not throw if the failure arrives after the activity
            // has saved its state.
            dialog.dismissAllowingStateLoss();
            if (StringUtils.isEmpty(errorText))
                errorText = fragment.getActivity().getResources().getString(R.string.modify_pay_pwd_failed);
            // countDownTimer may be null, so it is checked before cancel.
            if (fragment.countDownTimer != null)
                fragment.countDownTimer.cancel();
            // cancel() does not call onFinish, so part of the reset that onFinish would perform
            // (the send flag, colour and text) is applied here directly.
            fragment.canSendPayCode = true;
            fragment.getPayCodeBtn.setColor(fragment.getActivity().getResources().getColor(R.color.blue));
            fragment.getPayCodeBtn.setText(fragment.getString(R.string.get_validity_code));

            // The fallback text for an empty server message is modify_pay_pwd_failed, read from
            // resources a few lines above.
            fragment.createResultDialog(fragment.getActivity(), errorText, errorCode).show();
        }
    }
}
