package com.privalio.android.flight.booking;

import com.privalio.android.business.flight.FlightListModel;
import com.mcxiaoke.bus.Bus;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Handles the first page of flight results; the emitted object must be an ArrayList of
 * FlightListModel or the cast fails.
 */
class FlightListLoadedAction implements Action1 {
    final FlightListFragment fragment;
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
        // Results arriving after the fragment is detached are dropped, so no views or resources
        // are touched.
        if (fragment.isAdded()) {
            if (list != null && list.size() != 0) {

                // The data source is appended before the adapter so both hold the same rows when
                // the list redraws.
                fragment.dataSource.append(list);
                fragment.hideProgress();
                fragment.adapter.addItems(list);


                fragment.adapter.notifyDataSetChanged();
                fragment.dataSource.list = list;

                fragment.dataSource.nextPage();

                // The lookup page comes from a second nextPage() call, following the one just
                // above.
                FlightListModel model = fragment.dataSource.findModel(fragment.dataSource.nextPage(), key);

                if (model != null && fragment.listener != null) {
                    fragment.listener.onListUpdated(list, model);
                } else if (fragment.listener != null) {
                    fragment.listener.onListUpdated(list, null);
                }
            } else {
                // A null or empty list is treated as no flights: the empty view is shown and the
                // listener gets null for both arguments.
                Bus.getDefault().post("showEmptyView");
                fragment.showEmptyState();
                if (fragment.listener != null) {
                    fragment.listener.onListUpdated(null, null);
                }
            }
        }
    }

}
