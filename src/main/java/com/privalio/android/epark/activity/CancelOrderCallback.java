/*
 * Reports a successful order cancellation. When the Rx stream emits a CancelOrderResponse, the
 * shared progress dialog switches to a success message. Once that dialog is dismissed,
 * CancelOrderDismissListener opens the index screen.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.CancelOrderResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class CancelOrderCallback implements Action1 {
    final ParkOrderResultActivity activity;
    final ProgressDialogFragment dialogFragment;

    CancelOrderCallback(ParkOrderResultActivity activity, ProgressDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void call(Object arg) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // CancelOrderResponse, and the response's contents are never read.
        handleCancelOrderResponse((CancelOrderResponse) arg);
    }

    public void handleCancelOrderResponse(CancelOrderResponse response) {
        dialogFragment.showSuccess(activity.getResources().getString(R.string.login_tip_success));
        dialogFragment.setDismissListener(new CancelOrderDismissListener(this));
    }

}
