/*
 * Success handler for loading hotel orders: it keeps the first order on the activity, tags the pay
 * button with it, and sends a message so HotelOrderDetailHandler calls showOrderDetail.
 */
package com.privalio.android.user.activity;

import android.os.Message;

import com.privalio.android.business.hotel.GetHotelOrdersResponse;

import rx.functions.Action1;

class HotelOrdersLoadCallback implements Action1 {
    final HotelOrderDetailActivity activity;

    HotelOrdersLoadCallback(HotelOrderDetailActivity hotelOrderDetailActivity) {
        this.activity = hotelOrderDetailActivity;
    }

    @Override
    public void call(Object obj) {
        handleHotelOrders((GetHotelOrdersResponse) obj);
    }

    public void handleHotelOrders(GetHotelOrdersResponse getHotelOrdersResponse) {
        // Only the first entry is used, and an empty data list throws IndexOutOfBoundsException.
        this.activity.order = getHotelOrdersResponse.data.get(0);
        this.activity.mVPayBtn.setTag(this.activity.order);
        // showOrderDetail then runs on the handler's thread, after order and the button tag are
        // set.
        this.activity.handler.sendMessage(new Message());
    }
}
