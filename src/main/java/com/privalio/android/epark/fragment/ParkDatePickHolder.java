/*
 * Subscribed as the success action of the cancel request. The fragment's timer is stopped first,
 * then the progress dialog switches to its success message. Finally a dismiss listener that wraps
 * this holder is attached to that dialog.
 */
package com.privalio.android.epark.fragment;

import com.privalio.android.R;
import com.privalio.android.business.epark.CancelOrderResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

/**
 * The cancel reply of the progress screen: shows success, and closing the dialog closes the
 * screen.
 */
class ParkDatePickHolder implements Action1<CancelOrderResponse> {
    final ParkingProcessFragment fragment;
    final ProgressDialogFragment dialog;

    ParkDatePickHolder(ParkingProcessFragment fragment, ProgressDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void call(CancelOrderResponse response) {
        fragment.stopTimer();
        dialog.showSuccess(fragment.getString(R.string.login_tip_success));
        dialog.setDismissListener(new DatePickDismissListener(this));
    }
}
