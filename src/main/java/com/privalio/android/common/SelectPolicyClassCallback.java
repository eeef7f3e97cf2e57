/*
 * Lets a confirmation dialog hand a chosen flight class back to SelectPolicyActivity. The model is
 * captured when the callback is built and passed to confirmClass when the user confirms.
 */
package com.privalio.android.common;

import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.fragment.MessageDialogFragment;

class SelectPolicyClassCallback implements MessageDialogFragment.ConfirmCallback {
    final SelectPolicyActivity activity;
    final FlightClassModel model;

    SelectPolicyClassCallback(SelectPolicyActivity activity, FlightClassModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onConfirm() {
        // Runs only on confirm. Dismissing the dialog any other way never reaches confirmClass.
        activity.confirmClass(model);
    }
}
