/*
 * Interprets a train cancel response. A non-empty errorCode means failure and shows errorMsg in
 * the progress dialog. Otherwise success is shown, and once the dialog is dismissed the cancel and
 * pay buttons are hidden.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.train.CancelOrderResponse;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class TrainCancelOrderHandler implements Action1<CancelOrderResponse> {
    final TrainOrderDetailActivity activity;
    final ProgressDialogFragment dialog;

    TrainCancelOrderHandler(TrainOrderDetailActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(CancelOrderResponse response) {
        this.onCancelOrder(response);
    }

    public void onCancelOrder(CancelOrderResponse response) {
        if(!StringUtils.isEmpty(response.errorCode)) {
            this.dialog.showError(response.errorMsg);
        } else {
            this.dialog.showSuccess(this.activity.getString(R.string.cancel_order_success));
            // Installed after showSuccess, so the button update happens when the user closes the
            // success dialog.
            this.dialog.setDismissListener(new TrainCancelDismissListener(this));
        }

    }
}
