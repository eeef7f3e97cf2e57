/*
 * Drives the get-code button's resend wait: each tick shows the remaining whole seconds, and
 * finishing re-enables the button and the request flag.
 */
package com.privalio.android.common.fragment;

import android.os.CountDownTimer;

import com.privalio.android.R;

class CodeCountDownTimer extends CountDownTimer {

    final CorpPayDialogFragment owner;

    CodeCountDownTimer(CorpPayDialogFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms remaining shows 59.
        owner.getCodeButton.setText(millisUntilFinished / 1000 + "秒后再试");
    }

    @Override
    public void onFinish() {
        // Reverses what ActiveCodeSentAction set when the code was sent.
        owner.canRequestCode = true;
        owner.getCodeButton.setText("获取校验码");
        owner.getCodeButton.setColor(owner.getResources().getColor(R.color.blue));
        owner.getCodeButton.setEnabled(true);
    }
}
