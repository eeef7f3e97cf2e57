/*
 * Retry action handed to the error view. Running it calls loadFlightOrders on the error callback's
 * fragment.
 */
package com.privalio.android.user.fragment;

class FlightOrdersRetryTask implements Runnable {
    final FlightOrdersErrorCallback callback;
    FlightOrdersRetryTask(FlightOrdersErrorCallback callback) {
        this.callback = callback;
    }
    @Override public void run() {
        callback.fragment.loadFlightOrders();
    }
};
