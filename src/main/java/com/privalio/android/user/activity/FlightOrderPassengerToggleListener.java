/*
 * Each click adds or removes one passenger from the activity's selectedPassengers. It then redraws
 * the passenger rows through refreshPassengerViews, using the same layout and list it was built
 * with.
 */
package com.privalio.android.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.privalio.android.business.flight.FlightOrderPassengerModel;

import java.util.ArrayList;

class FlightOrderPassengerToggleListener implements View.OnClickListener {
    final FlightOrderDetailActivity activity;

    final FlightOrderPassengerModel passenger;

    final LinearLayout layout;

    final ArrayList list;

    FlightOrderPassengerToggleListener(FlightOrderDetailActivity activity, FlightOrderPassengerModel passenger, LinearLayout layout, ArrayList list) {
        this.activity = activity;
        this.passenger = passenger;
        this.layout = layout;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // Membership is tested with the model's equals, so repeated clicks alternate between
        // adding and removing. Example: starting from [a], a click on a gives [], and the next
        // click gives [a].
        if (activity.selectedPassengers.contains(passenger)) {
            activity.selectedPassengers.remove(passenger);
        } else {
            activity.selectedPassengers.add(passenger);
        }
        activity.refreshPassengerViews(layout, list);
    }
}
