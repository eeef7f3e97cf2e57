/*
 * Handles the first page of flights. A non-empty list is processed, shown and reported to the
 * fragment's callback together with the flight matching key; a null or empty list shows the empty
 * state.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.business.flight.FlightListModel;
import com.mcxiaoke.bus.Bus;

import java.util.ArrayList;

import rx.functions.Action1;

class FlightListLoadedAction implements Action1 {
    final FlightListFragment fragment;
    /**
     * Passed to findFlight to choose which flight is reported alongside the list.
     */
    final String key;
    FlightListLoadedAction(FlightListFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void call(Object o) {
        ArrayList<FlightListModel> action = (ArrayList<FlightListModel>) o;
        onListLoaded(action);
    }


    public void onListLoaded(ArrayList<FlightListModel> list) {
        if (fragment.isAdded()) {
            if (list != null && list.size() != 0) {

                // Order matters: the presenter processes the list, loading is hidden, then the
                // adapter takes the items and refreshes.
                fragment.presenter.processFlights(list);
                fragment.hideLoading();
                fragment.adapter.addItems(list);


                fragment.adapter.notifyDataSetChanged();

                FlightListModel model = fragment.presenter.findFlight(list, key);

                // Taken together, both branches hand the callback the list plus the matched model,
                // which is null when nothing matched.
                if (model != null && fragment.callback != null) {
                    fragment.callback.onResult(list, model);
                } else if (fragment.callback != null) {
                    fragment.callback.onResult(list, null);
                }
            } else {
                // On an empty result the callback receives two nulls.
                Bus.getDefault().post("showEmptyView");
                fragment.showEmptyMessage();
                if (fragment.callback != null) {
                    fragment.callback.onResult(null, null);
                }
            }
        }
    }

}
