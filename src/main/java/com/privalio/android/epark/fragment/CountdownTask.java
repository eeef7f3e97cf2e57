/*
 * Runs on the Timer's thread and posts the current remainingSeconds to countdownHandler, so the
 * label and view updates happen on the handler's thread.
 */
package com.privalio.android.epark.fragment;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final ParkingProcessFragment fragment;

    CountdownTask(ParkingProcessFragment parkingProcessFragment) {
        super();
        fragment = parkingProcessFragment;
    }

    @Override
    public void run() {
        Message message=new Message();
        // This is a post-decrement: 900 is sent and the field becomes 899.
        message.what=fragment.remainingSeconds--;
        fragment.countdownHandler.sendMessage(message);
    }
}
