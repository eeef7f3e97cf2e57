/*
 * Runnable that FlightOrderListSubscriber posts to the UI thread; it reaches the activity through
 * that subscriber and calls updateViews, then refreshViews.
 */
package com.privalio.android.user.activity;

class FlightOrderUiUpdater implements Runnable {

    private final FlightOrderListSubscriber loader;

    FlightOrderUiUpdater(FlightOrderListSubscriber loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.updateViews();
        loader.activity.refreshViews();
    }
}
