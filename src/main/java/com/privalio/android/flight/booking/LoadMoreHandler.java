/*
 * Receives the message sent after a page is appended and asks the adapter for more when the last
 * item is visible.
 */
package com.privalio.android.flight.booking;

import android.os.Handler;
import android.os.Message;

class LoadMoreHandler extends Handler {
    final FlightListFragment fragment;
    LoadMoreHandler(FlightListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Example: with 20 items and last visible position 19, loadMore runs.
        if (fragment.adapter.getItemCount() == fragment.layoutManager.findLastVisibleItemPosition() + 1) {
            fragment.adapter.loadMore();
        }
    }
}
