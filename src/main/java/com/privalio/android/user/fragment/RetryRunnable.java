/*
 * Retry action that ErrorSubscriber passes to showError; it calls loadOrders on that subscriber's
 * fragment.
 */
package com.privalio.android.user.fragment;

class RetryRunnable implements Runnable {

    final ErrorSubscriber errorHandler;

    RetryRunnable(ErrorSubscriber errorSubscriber) {
        errorHandler = errorSubscriber;
    }

    @Override
    public void run() {
        errorHandler.fragment.loadOrders();
    }
}
