/*
 * Receives the date and time chosen in the date picker and writes them to the pick-up or see-off
 * tab, chosen by the isPickup flag fixed at construction. It then tells the activity that the time
 * changed and refreshes the form.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.taxi.fragment.TaxiPicUpkAirportFragment;
import com.privalio.android.taxi.fragment.TaxiSeeOffAirportFragment;

class AirportSelectionListener implements com.privalio.android.taxi.fragment.DatePickerFragment.DateSelectListener {
    final TaxiPickAirportActivity activity;
    final boolean isPickup;

    AirportSelectionListener(TaxiPickAirportActivity activity, boolean isPickup) {
        this.activity = activity;
        this.isPickup = isPickup;
    }

    @Override
    public void onDateSelected(String date, String time) {
        if (isPickup) {
            TaxiPicUpkAirportFragment f = activity.pagerAdapter.getPickUpFragment();
            // On the pick-up tab only the date string is stored in the activity's time field and
            // shown on the fragment.
            activity.pickUpTime = date;
            f.setTime(date);
        } else {
            TaxiSeeOffAirportFragment f = activity.pagerAdapter.getSeeOffFragment();
            activity.seeOffTime = date;
            f.setTime(date);
            f.setTime(time);
        }

        activity.onTimeChanged();
        activity.refreshOrderForm();
    }
}
