/*
 * Handles the reply to an add-order request. On success it shows a success message in the progress
 * dialog and, once that dialog closes, moves on to the order result screen. On failure it shows
 * the server's error text in the same dialog.
 */
package com.privalio.android.train.activity;

import com.privalio.android.R;
import com.privalio.android.business.train.AddNewOrderResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class AddOrderSuccessAction implements Action1 {

    final TrainOrderActivity activity;
    final ProgressDialogFragment fragment;

    AddOrderSuccessAction(TrainOrderActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // The observable emits an untyped value, which is cast to AddNewOrderResponse, so any
        // other type throws ClassCastException.
        onOrderAdded((AddNewOrderResponse) o);
    }

    public void onOrderAdded(AddNewOrderResponse response) {
        if (response.isSuccess) {
            fragment.showSuccess(activity.getString(R.string.login_tip_success));
            // The listener is attached after the success message is shown, so the result screen
            // opens only when the dialog is dismissed.
            fragment.setDismissListener(new OrderResultDismissListener(this, response));
        } else {
            fragment.showError(response.errorMsg);
        }
    }
}
