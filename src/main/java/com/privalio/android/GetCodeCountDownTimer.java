/*
 * Countdown on the activity's get-code button while a new code cannot be requested. Each tick
 * writes the remaining seconds, and the finish callback restores the button.
 */
package com.privalio.android;

import android.os.CountDownTimer;

class GetCodeCountDownTimer extends CountDownTimer {
    final BusinessApplicationActivity activity;

    GetCodeCountDownTimer(BusinessApplicationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining time is cut to whole seconds by integer division. For example, 59400 ms shows
        // 59 followed by the try_again_later text.
        activity.mPagerBtnGetCode.setText(millisUntilFinished / 1000 + activity.getString(R.string.try_again_later));
    }

    @Override
    public void onFinish() {
        // Setting codeRequestable back to true is what lets the activity accept another code
        // request.
        activity.codeRequestable = true;
        activity.mPagerBtnGetCode.setText(activity.getString(R.string.user_verification_code));
        activity.mPagerBtnGetCode.setColor(activity.getResources().getColor(R.color.blue));
        activity.mPagerBtnGetCode.setEnabled(true);
    }
}
