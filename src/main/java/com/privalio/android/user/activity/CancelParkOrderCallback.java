/*
 * RxJava success handler for cancelling a park order: it reports the outcome in the progress
 * dialog and, on success, registers CancelParkOrderDismissListener so the activity's views change
 * only after the user closes that dialog.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.CancelOrderResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class CancelParkOrderCallback implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    CancelParkOrderCallback(ParkOrderDetailActivity parkOrderDetailActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = parkOrderDetailActivity;
        this.fragment = progressDialogFragment;
    }

    @Override
    public void call(Object obj) {
        // Action1 is used raw, so the emitted value is cast here, and anything other than a
        // CancelOrderResponse throws ClassCastException.
        handleCancelParkOrder((CancelOrderResponse) obj);
    }

    public void handleCancelParkOrder(CancelOrderResponse cancelOrderResponse) {
        if (cancelOrderResponse.success) {
            this.fragment.showSuccess(this.activity.getString(R.string.cancel_order_success));
            // The listener is set only on success, so closing the error dialog leaves the screen
            // unchanged.
            this.fragment.setDismissListener(new CancelParkOrderDismissListener(this));
            return;
        }
        this.fragment.showError(this.activity.getString(R.string.cancel_order_failed));
    }
}
