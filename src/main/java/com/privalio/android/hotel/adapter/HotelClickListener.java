/*
 * Click handler for one hotel row that passes the row's model to the adapter's hotel listener.
 */
package com.privalio.android.hotel.adapter;

import android.view.View;

import com.privalio.android.business.hotel.HotelListModel;

class HotelClickListener implements View.OnClickListener {
    final HotelListAdapter adapter;
    final HotelListModel model;

    HotelClickListener(HotelListAdapter adapter, HotelListModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        // The listener is read when the click happens, so a listener set after binding still
        // receives the click; with none set, the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onHotelClick(model);
        }
    }
}
