/*
 * Stores 2 in selectedInsuranceNumber when the box is checked and 1 when it is unchecked; no other
 * values are written.
 */
package com.privalio.android.flight.booking;

import android.widget.CompoundButton;

class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyPassengerFragment fragment;
    OptionCheckListener(ModifyPassengerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            fragment.selectedInsuranceNumber = 2;
        } else {
            fragment.selectedInsuranceNumber = 1;
        }
    }
}
