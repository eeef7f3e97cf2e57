/*
 * Retry action for the park error view. Running it calls loadParkOrders on the error callback's
 * fragment.
 */
package com.privalio.android.user.fragment;

class ParkOrdersRetryTask implements Runnable {
    final ParkOrdersErrorCallback callback;
    ParkOrdersRetryTask(ParkOrdersErrorCallback callback) {
        this.callback = callback;
    }
    @Override public void run() {
        callback.fragment.loadParkOrders();
    }
};
