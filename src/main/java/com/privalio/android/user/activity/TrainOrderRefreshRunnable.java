/*
 * Runs on the UI thread to redraw the train screen's header and then its actions from the order
 * just loaded.
 */
package com.privalio.android.user.activity;

class TrainOrderRefreshRunnable implements Runnable {
    final TrainOrderLoadHandler handler;

    TrainOrderRefreshRunnable(TrainOrderLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.refreshHeader();
        this.handler.activity.refreshActions();
    }
}
