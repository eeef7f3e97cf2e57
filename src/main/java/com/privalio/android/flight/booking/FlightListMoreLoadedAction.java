/*
 * Handles a further page of flights. Non-empty results are processed and appended, and a message
 * is sent to the fragment's handler; empty results show the empty state. Unlike the first-page
 * handler, it notifies no callback.
 */
package com.privalio.android.flight.booking;

import android.os.Message;

import com.privalio.android.business.flight.FlightListModel;
import com.mcxiaoke.bus.Bus;

import java.util.ArrayList;

import rx.functions.Action1;

class FlightListMoreLoadedAction implements Action1 {
    final FlightListFragment fragment;
    FlightListMoreLoadedAction(FlightListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        ArrayList<FlightListModel> list = (ArrayList<FlightListModel>) o;
        onMoreLoaded(list);
    }


    public void onMoreLoaded(ArrayList<FlightListModel> list) {
        if (fragment.isAdded()) {
            if (list != null && list.size() != 0) {
                fragment.presenter.processFlights(list);

                fragment.hideLoading();
                fragment.adapter.addItems(list);
                fragment.adapter.notifyDataSetChanged();
                // After the refresh, the handler checks whether the list's end is still visible
                // and, if so, asks for another page.
                Message msg = new Message();
                fragment.handler.sendMessage(msg);
            } else {
                Bus.getDefault().post("showEmptyView");
                fragment.showEmptyMessage();
            }
        }
    }
}
