package com.privalio.android.user.fragment;

import android.os.CountDownTimer;

import com.privalio.android.R;

/**
 * Countdown for the pay verification code button. Each tick shows the seconds left followed by a
 * wait message. When time runs out, the button is re-enabled, restored to its blue "get code"
 * text, and canSendPayCode becomes true again.
 */
class PayCodeCountDownTimer extends CountDownTimer {
    final UserModifyCorpPayFragment fragment;
    PayCodeCountDownTimer(UserModifyCorpPayFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates; for example, 59500 ms remaining displays 59.
        fragment.getPayCodeBtn.setText(millisUntilFinished /1000 + fragment.getString(R.string.try_again_later));
    }

    @Override
    public void onFinish() {
        fragment.canSendPayCode = true;
        fragment.getPayCodeBtn.setText(fragment.getString(R.string.get_validity_code));
        fragment.getPayCodeBtn.setColor(fragment.getActivity().getResources().getColor(R.color.blue));
        fragment.getPayCodeBtn.setEnabled(true);
    }
}
