/*
 * Flight row click: the row's tag becomes the selected flight, and the activity redraws the
 * selection within the given layout.
 */
package com.privalio.android.taxi.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.privalio.android.business.flight.FlightDynamicModel;

class FlightItemClickListener implements View.OnClickListener{
    final TaxiFlightInformationActivity activity;
    final LinearLayout layout;

    FlightItemClickListener(TaxiFlightInformationActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Each row must be tagged with its FlightDynamicModel, or the cast throws.
        activity.selectedFlight = (FlightDynamicModel) v.getTag();
        activity.updateFlightSelection(layout);
    }
}
