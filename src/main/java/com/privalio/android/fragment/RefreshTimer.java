/*
 * Countdown that redraws every schedule row when it finishes, then starts a new countdown through
 * startCountdown. With startCountdown's values, rows refresh every 30 seconds without end; ticks
 * do nothing.
 */
package com.privalio.android.fragment;

import android.os.CountDownTimer;

class RefreshTimer extends CountDownTimer {
    final ScheduleFragment fragment;

    RefreshTimer(ScheduleFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        fragment.adapter.notifyDataSetChanged();
        fragment.startCountdown();
    }
}
