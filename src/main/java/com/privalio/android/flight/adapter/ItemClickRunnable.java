/*
 * The delayed half of a city tap: it runs on the tapped view's handler and passes the city stored
 * in the view's tag to the activity's returnResult.
 */
package com.privalio.android.flight.adapter;

import android.view.View;

class ItemClickRunnable implements Runnable {
    final CityListAdapter adapter;
    final View view;

    ItemClickRunnable(CityListAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        adapter.activity.returnResult(view.getTag());
    }
}
