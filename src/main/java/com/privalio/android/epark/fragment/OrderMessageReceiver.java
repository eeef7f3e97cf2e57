/*
 * Reacts to a broadcast carrying a "msg" extra. If the text contains either of two fixed phrases,
 * the countdown stops and the order detail is reloaded; in every case the text is shown in
 * mTextViewTop.
 */
package com.privalio.android.epark.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderMessageReceiver extends BroadcastReceiver {
    final ParkingProcessFragment fragment;

    OrderMessageReceiver(ParkingProcessFragment parkingProcessFragment) {
        super();
        fragment = parkingProcessFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getStringExtra("msg");
        if (s.contains("订单完成") || s.contains("停车完成")) {
            fragment.stopTimer();
            fragment.loadOrderDetail();
        }
        fragment.mTextViewTop.setText(intent.getStringExtra("msg"));
    }
}
