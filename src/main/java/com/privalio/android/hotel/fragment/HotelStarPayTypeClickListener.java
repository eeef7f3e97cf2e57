/*
 * Toggles the pay type each time the switch in HotelStarFragment is clicked. It decides from the
 * fragment's payTypeChecked flag, not the switch's own state, and colours the chosen label blue.
 */
package com.privalio.android.hotel.fragment;

import android.view.View;

import com.privalio.android.R;

class HotelStarPayTypeClickListener implements View.OnClickListener {

    final HotelStarFragment fragment;

    /**
     * Instantiates a new Hotel star pay type click listener.
     *
     * @param HotelStarFragment the Hotel star fragment
     */
    HotelStarPayTypeClickListener(HotelStarFragment HotelStarFragment) {
        this.fragment = HotelStarFragment;
    }

    @Override
    public void onClick(View v) {
        // The switch is set explicitly in both branches so that its checked state always follows
        // payTypeChecked, whatever the click did to it.
        if (fragment.payTypeChecked) {
            fragment.payTypeSwitch.setChecked(false);
            fragment.spotPayView.setTextColor(fragment.getResources().getColor(R.color.blue));
            fragment.advancePayView.setTextColor(fragment.getResources().getColor(R.color.gray_6));
            fragment.advancePaySelected = false;
        } else {
            fragment.payTypeSwitch.setChecked(true);
            fragment.spotPayView.setTextColor(fragment.getResources().getColor(R.color.gray_6));
            fragment.advancePayView.setTextColor(fragment.getResources().getColor(R.color.blue));
            fragment.advancePaySelected = true;
        }
        // The flag flips after the branch; e.g. starting false, a click checks the switch, sets
        // advancePaySelected true and leaves payTypeChecked true, so the next click reverses it.
        fragment.payTypeChecked = !fragment.payTypeChecked;
    }
}
