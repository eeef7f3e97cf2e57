/*
 * Handler that calls showOrderDetail for each message it receives, ignores the message contents,
 * and runs on the Looper of the thread that created it.
 */
package com.privalio.android.user.activity;

import android.os.Handler;
import android.os.Message;

class HotelOrderDetailHandler extends Handler {
    final HotelOrderDetailActivity activity;

    HotelOrderDetailHandler(HotelOrderDetailActivity hotelOrderDetailActivity) {
        this.activity = hotelOrderDetailActivity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.showOrderDetail();
    }
}
