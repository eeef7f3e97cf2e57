/*
 * Counts down on the get-code button, showing the seconds left on each tick and restoring the
 * button when time runs out.
 */
package com.privalio.android.user.activity;

import android.os.CountDownTimer;

import com.privalio.android.R;

class UserChangeTelCountDownTimer extends CountDownTimer {

    final UserChangeTelNumberActivity activity;

    UserChangeTelCountDownTimer(UserChangeTelNumberActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 59500 ms left shows as 59 followed by the try-again text.
        activity.mPagerBtnGetCode.setText((l / 1000) + activity.getString(R.string.try_again_later));
    }

    @Override
    public void onFinish() {
        activity.canGetCode = true;
        activity.mPagerBtnGetCode.setText(activity.getString(R.string.user_verification_code));
        activity.mPagerBtnGetCode.setColor(activity.getResources().getColor(R.color.blue));
        activity.mPagerBtnGetCode.setEnabled(true);
    }
}
