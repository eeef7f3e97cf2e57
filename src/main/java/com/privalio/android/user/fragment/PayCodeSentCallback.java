/*
 * Success handler for sending the pay verification code. It confirms with a snackbar, greys out
 * and disables the code button, blocks further sends, and starts the fragment's countdown.
 * PayCodeCountDownTimer.onFinish later restores the button.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.account.GenForgetPayCodeResponse;
import com.privalio.android.helper.UiHelper;

import rx.functions.Action1;

class PayCodeSentCallback implements Action1 {
    final UserModifyCorpPayFragment fragment;
    PayCodeSentCallback(UserModifyCorpPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object t) {
        handlePayCodeSent((GenForgetPayCodeResponse) t);
    }

    public void handlePayCodeSent(GenForgetPayCodeResponse response){
        View contentView = fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        UiHelper.showSnackbarRes(contentView, R.string.validity_code_send_tip);
        // The button is disabled and canSendPayCode is cleared before the countdown starts, so a
        // second code cannot be requested while waiting.
        fragment.getPayCodeBtn.setEnabled(false);
        fragment.getPayCodeBtn.setColor(fragment.getActivity().getResources().getColor(R.color.normal_day));
        fragment.canSendPayCode = false;
        fragment.startCountDown();
    }
}
