/*
 * Turns each countdown tick, whose Message.what holds the remaining seconds, into
 * ParkingProcessFragment's time label, progress ring and periodic status refreshes. The behaviour
 * depends on whether orderModel is set.
 */
package com.privalio.android.epark.fragment;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final ParkingProcessFragment fragment;

    CountdownHandler(ParkingProcessFragment parkingProcessFragment) {
        super();
        fragment = parkingProcessFragment;
    }

    @Override
    public void handleMessage(Message message) {
        int totalSeconds = message.what;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        int absMinutes = Math.abs(minutes);
        int absSeconds = Math.abs(seconds);
        // Java division truncates toward zero, so -65 gives minutes -1 and seconds -5. The signs
        // are dropped and one "-" is prefixed, giving "-01:05"; 125 gives "02:05".
        String str = (totalSeconds < 0 ? "-" : "") + ((absMinutes >= 10 ? "" + absMinutes : "0" + absMinutes) + ":") + (absSeconds >= 10 ? "" + absSeconds : "0" + absSeconds);
        fragment.mTextViewTime.setText(str);
        if (fragment.orderModel == null) {
            // 900 s maps to 0, 450 s to 50 and 0 s to 100.
            float progress = Float.valueOf("" + (100.0 - totalSeconds / 9.0));
            fragment.roundProgress.setProgress(progress);
        }
        // Status is refreshed every 5 s before an order exists and every 30 s after. Negative
        // multiples also match, since -5 % 5 is 0.
        if (totalSeconds % 5 == 0 && fragment.orderModel == null) {
            fragment.refreshParkStatus();
        }
        if (totalSeconds % 30 == 0 && fragment.orderModel != null) {
            fragment.refreshParkStatus();
        }
        // Only without an order does reaching zero end the countdown; with an order it keeps
        // running into negative values.
        if (minutes == 0 && seconds == 0 && fragment.orderModel == null) {
            fragment.stopTimer();
            fragment.onCountdownFinished();
        }
    }
}
