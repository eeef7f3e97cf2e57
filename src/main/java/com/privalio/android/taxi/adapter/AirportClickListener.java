/*
 * Click handler for airport rows: reads the AirportListModel stored as the clicked view's tag and
 * passes it to the adapter's listener, if one is set.
 */
package com.privalio.android.taxi.adapter;

import android.view.View;

import com.privalio.android.business.taxi.AirportListModel;

class AirportClickListener implements View.OnClickListener {
    final AirportAdapter adapter;

    AirportClickListener(AirportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AirportListModel item = (AirportListModel)v.getTag();
        if (adapter.listener != null)
            adapter.listener.select(item);
    }
}
