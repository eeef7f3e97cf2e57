/*
 * Toggles the pay type between spot pay and advance pay when the switch changes. It recolours the
 * two labels and updates advancePaySelected, which the done button reports.
 */
package com.privalio.android.hotel.fragment;

import android.widget.CompoundButton;

import com.privalio.android.R;

class PayTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final StarAndBusinessFragment fragment;

    PayTypeCheckedListener(StarAndBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // The new state comes from the advancePay flag, not the checked argument: true means
        // advance pay was active and now switches to spot pay. Calling setChecked with the value
        // the switch already holds does not fire this listener again.
        if (fragment.advancePay) {
            fragment.paySwitch.setChecked(false);
            fragment.spotPayView.setTextColor(fragment.getResources().getColor(R.color.blue));
            fragment.advancePayView.setTextColor(fragment.getResources().getColor(R.color.gray_6));
            fragment.advancePaySelected = false;
        } else {
            fragment.paySwitch.setChecked(true);
            fragment.spotPayView.setTextColor(fragment.getResources().getColor(R.color.gray_6));
            fragment.advancePayView.setTextColor(fragment.getResources().getColor(R.color.blue));
            fragment.advancePaySelected = true;
        }
        fragment.advancePay = !fragment.advancePay;
    }
}
