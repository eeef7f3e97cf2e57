/*
 * Retry action for a failed park load; it refreshes the fragment reached through the error
 * handler.
 */
package com.privalio.android.fragment;

class ParkOrderRetryTask implements Runnable {

    ParkOrderRetryTask(ParkOrderErrorHandler errorHandler) {
        this.host = errorHandler;
    }

    final ParkOrderErrorHandler host;

    @Override
    public void run() {
        host.host.refresh();
    }
}
