/*
 * Success handler for cancelling a hotel order: a reply with an empty orderId counts as a failure
 * and shows cancel_order_failed; otherwise it shows success and attaches
 * HotelCancelDismissListener so the screen updates when the dialog closes.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.hotel.CancelHotelOrderResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class HotelCancelOrderCallback implements Action1 {
    final HotelOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    HotelCancelOrderCallback(HotelOrderDetailActivity hotelOrderDetailActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = hotelOrderDetailActivity;
        this.fragment = progressDialogFragment;
    }

    @Override
    public void call(Object obj) {
        handleCancelResponse((CancelHotelOrderResponse) obj);
    }

    public void handleCancelResponse(CancelHotelOrderResponse cancelHotelOrderResponse) {
        // Success is judged only by orderId being non-empty, and a null orderId throws
        // NullPointerException here instead of showing the error.
        if (cancelHotelOrderResponse.orderId.isEmpty()) {
            this.fragment.showError(this.activity.getString(R.string.cancel_order_failed));
            return;
        }
        this.fragment.showSuccess(this.activity.getString(R.string.cancel_order_success));
        // The listener is attached only on the success path, after showSuccess.
        this.fragment.setDismissListener(new HotelCancelDismissListener(this));
    }
}
