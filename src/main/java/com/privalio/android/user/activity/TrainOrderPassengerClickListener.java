/*
 * On each tap, toggles one passenger's radio button and keeps the activity's selectedPassengers
 * list in step with it, then asks the activity to redraw the selection.
 */
package com.privalio.android.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.privalio.android.business.train.TrainOrderPassengerModel;
import com.privalio.android.widget.RadioButton;

import java.util.ArrayList;

class TrainOrderPassengerClickListener implements android.view.View.OnClickListener {

    final TrainOrderDetailActivity activity;
    final RadioButton checkBox;
    final TrainOrderPassengerModel passenger;
    final LinearLayout layout;
    final ArrayList selectedPassengers;

    TrainOrderPassengerClickListener(TrainOrderDetailActivity activity, RadioButton checkBox,
                                     TrainOrderPassengerModel passenger, LinearLayout layout,
                                     ArrayList selectedPassengers) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.passenger = passenger;
        this.layout = layout;
        this.selectedPassengers = selectedPassengers;
    }


    @Override
    public void onClick(View v) {
        // The button's current state picks the branch: checked means remove and unchecked means
        // add, so repeated taps alternate.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            // ArrayList.remove(Object) drops the first equal element and does nothing if the
            // passenger is absent.
            activity.selectedPassengers.remove(passenger);
        } else {
            checkBox.setChecked(true);
            activity.selectedPassengers.add(passenger);
        }
        activity.updateSelection(layout, selectedPassengers);
    }
}
