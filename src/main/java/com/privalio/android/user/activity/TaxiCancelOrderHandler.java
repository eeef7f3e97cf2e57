/*
 * Interprets the taxi cancel response in three branches. Code 0 shows success and arranges for the
 * activity to finish when the dialog closes. Code 24, for an order whose provider is 19, closes
 * the dialog and shows a pay tip with the returned cost. Anything else shows the server's msg as
 * an error.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.taxi.CancelOrderTimelyResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class TaxiCancelOrderHandler implements Action1<CancelOrderTimelyResponse> {
    final TaxiOrderDetailActivity activity;
    final ProgressDialogFragment dialog;

    TaxiCancelOrderHandler(TaxiOrderDetailActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(CancelOrderTimelyResponse response) {
        this.onCancelOrder(response);
    }

    public void onCancelOrder(CancelOrderTimelyResponse response) {
        if(response.code == 0) {
            this.dialog.showSuccess(this.activity.getString(R.string.cancel_order_success));
            this.dialog.setDismissListener(new TaxiCancelDismissListener(this));
        } else if(response.code == 24 && this.activity.order.OrderProvider == 19) {
            // Allowing state loss lets the dismissal go through even if the activity's state was
            // already saved.
            this.dialog.dismissAllowingStateLoss();
            this.activity.showPayTip(response.cost);
        } else {
            this.dialog.showError(response.msg);
        }

    }
}
