/*
 * Keeps ParkTimeFragment's minute wheel in step with its hour wheel. Index 1 gets the minute list
 * built from the current time; any other index gets the full list, with the selection reset to its
 * first item.
 */
package com.privalio.android.epark.fragment;

import com.privalio.android.widget.WheelView;

import java.util.List;

class HourWheelChangeListener extends WheelView.WheelChangeListener {
    final ParkTimeFragment fragment;
    final List minutesForHour;
    final List defaultMinutes;

    HourWheelChangeListener(ParkTimeFragment parkTimeFragment, List list, List list1) {
        super();
        fragment = parkTimeFragment;
        minutesForHour = list;
        defaultMinutes = list1;
    }

    @Override
    public void onWheelChanged(int i, String s) {
        if (i == 1) {
            fragment.minuteWheel.setItems(minutesForHour);
        } else {
            fragment.minuteWheel.setItems(defaultMinutes);
            fragment.minuteWheel.setSeletion(0);
        }
    }
}
