/*
 * Runs when a flight is picked from the dynamic-flight list. It wraps the flight in a one-element
 * list, shows its flight number as the action bar title and opens the detail fragment with that
 * list as its "list" argument.
 */
package com.privalio.android.flight.activity;

import android.os.Bundle;

import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.flight.adapter.FlightDynamicAdapter;

import java.util.ArrayList;

class FlightDynamicModelSelectListener implements FlightDynamicAdapter.ModelSelectListener {
    final FlightDynamicListActivity activity;

    FlightDynamicModelSelectListener(FlightDynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModelSelected(FlightDynamicModel model) {
        ArrayList<FlightDynamicModel> list = new ArrayList<>();
        list.add(model);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(model.flightNo);
        }

        // The arguments bundle is attached only if the activity holds a detail fragment at this
        // point.
        activity.showDetailFragment();

        Bundle args = new Bundle();
        args.putSerializable("list", list);

        if (activity.detailFragment != null) {
            activity.detailFragment.setArguments(args);
        }
    }
}
