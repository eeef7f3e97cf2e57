/*
 * Runs on the UI thread to redraw the taxi screen's header and then its actions from the order
 * just loaded.
 */
package com.privalio.android.user.activity;

class TaxiOrderRefreshRunnable implements Runnable {
    final TaxiOrderLoadHandler handler;

    TaxiOrderRefreshRunnable(TaxiOrderLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.refreshHeader();
        this.handler.activity.refreshActions();
    }
}
