/*
 * Confirm action for the short-transfer warning. It continues straight to proceedToBooking for the
 * class, skipping the transfer-time check that raised the warning.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.fragment.MessageDialogFragment;

class RuleConfirmCallback implements MessageDialogFragment.ConfirmCallback {
    final FlightDetailFragment fragment;
    final FlightClassModel classModel;

    RuleConfirmCallback(FlightDetailFragment fragment, FlightClassModel model) {
        this.fragment = fragment;
        this.classModel = model;
    }

    @Override
    public void onConfirm() {
        fragment.proceedToBooking(classModel);
    }
}
