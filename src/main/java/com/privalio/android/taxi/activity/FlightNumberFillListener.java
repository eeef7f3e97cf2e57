/*
 * Click handler bound to one FlightDynamicModel that copies its flightNo into the flight number
 * field.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import com.privalio.android.business.flight.FlightDynamicModel;

class FlightNumberFillListener implements View.OnClickListener{
    final TaxiFlightInformationActivity activity;
    final FlightDynamicModel model;

    FlightNumberFillListener(TaxiFlightInformationActivity activity, FlightDynamicModel model) {
        this.activity = activity;
        // The model is fixed at construction, so each view needs its own listener.
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        activity.mEditFlightNumber.setText(model.flightNo);
    }
}
