/*
 * Retry action for the hotel error view. Running it calls loadHotelOrders on the error callback's
 * fragment.
 */
package com.privalio.android.user.fragment;

class HotelOrdersRetryTask implements Runnable {
    final HotelOrdersErrorCallback callback;
    HotelOrdersRetryTask(HotelOrdersErrorCallback callback) {
        this.callback = callback;
    }
    @Override public void run() {
        callback.fragment.loadHotelOrders();
    }
};
