/*
 * Rx success callback for order submission. A null or empty serialId turns the progress dialog
 * into the default error. Otherwise the dialog shows success, and once it is dismissed,
 * SubmitOrderSuccessDismissListener opens the result screen.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.business.hotel.SubmitHotelOrderResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SubmitOrderHandler implements Action1<SubmitHotelOrderResponse> {

    final HotelOrderActivity activity;

    final ProgressDialogFragment dialog;

    SubmitOrderHandler(HotelOrderActivity activity, ProgressDialogFragment dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void call(SubmitHotelOrderResponse response) {
        handleResponse(response);
    }

    public void handleResponse(SubmitHotelOrderResponse response) {
        if (response.serialId == null || response.serialId.equals("")) {
            dialog.showError(activity.getString(R.string.defalut_error_msg));
        } else {
            dialog.showSuccess("");
            // This handler is passed along so the listener can reach the activity through
            // parent.activity.
            dialog.setDismissListener(new SubmitOrderSuccessDismissListener(this,response));
        }
    }
}
