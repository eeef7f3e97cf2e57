/*
 * Retry action for the train error view. Running it calls loadTrainOrders on the error callback's
 * fragment.
 */
package com.privalio.android.user.fragment;

class TrainOrdersRetryTask implements Runnable {
    final TrainOrdersErrorCallback callback;
    TrainOrdersRetryTask(TrainOrdersErrorCallback callback) {
        this.callback = callback;
    }
    @Override public void run() {
        callback.fragment.loadTrainOrders();
    }
};
