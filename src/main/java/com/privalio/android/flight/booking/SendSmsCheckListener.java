/*
 * Copies the SMS checkbox state onto the fragment's passenger as isSendSMS after each change.
 */
package com.privalio.android.flight.booking;

import android.widget.CompoundButton;

class SendSmsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyPassengerFragment fragment;
    SendSmsCheckListener(ModifyPassengerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        fragment.passenger.isSendSMS = isChecked;
    }
}
