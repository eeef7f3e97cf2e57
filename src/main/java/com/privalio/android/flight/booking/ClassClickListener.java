/*
 * Click handler bound to one cabin-class row of the flight detail screen. On a click it asks the
 * fragment to show the rule dialog for that class, passing the class model, the flight and the row
 * position it was built with.
 */
package com.privalio.android.flight.booking;

import android.view.View;

import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.flight.FlightListModel;

class ClassClickListener implements View.OnClickListener {
    final FlightDetailFragment fragment;
    final int type;
    final FlightClassModel model;
    final FlightListModel flightList;
    /**
     * Index of the row, forwarded unchanged to showRuleDialog.
     */
    final int position;

    ClassClickListener(FlightDetailFragment fragment, int type, FlightClassModel model,
                       FlightListModel flightList, int position) {
        this.fragment = fragment;
        this.type = type;
        this.model = model;
        this.flightList = flightList;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // items of type 1 do not react to clicks
        if (type != 1) {
            fragment.showRuleDialog(model, flightList, position);
        }
    }
}
