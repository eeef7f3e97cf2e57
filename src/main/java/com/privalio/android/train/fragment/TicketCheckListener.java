/*
 * Mirrors a check box into the passenger fragment's sendNotify flag, so the flag holds the latest
 * checked state the box reported.
 */
package com.privalio.android.train.fragment;

import android.widget.CompoundButton;

class TicketCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TrainModifyPassengerFragment passengerFragment;

    TicketCheckListener(TrainModifyPassengerFragment passengerFragment) {
        this.passengerFragment = passengerFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        passengerFragment.sendNotify = isChecked;
    }
}
