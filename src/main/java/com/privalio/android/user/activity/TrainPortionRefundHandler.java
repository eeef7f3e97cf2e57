/*
 * Completes a partial train refund by closing the refund input dialog and reporting success in the
 * progress dialog with the passengers' names. It then installs a dismiss listener that updates the
 * refund button using the stored position.
 */
package com.privalio.android.user.activity;

import android.app.Dialog;

import com.privalio.android.R;
import com.privalio.android.business.train.PortionRefundResponse;
import com.privalio.android.business.train.TrainOrderPassengerModel;
import com.privalio.android.fragment.ProgressDialogFragment;

import java.util.Iterator;

import rx.functions.Action1;

class TrainPortionRefundHandler implements Action1<PortionRefundResponse> {
    final TrainOrderDetailActivity activity;
    final Dialog dialog;
    final ProgressDialogFragment progressDialog;
    final int position;

    TrainPortionRefundHandler(TrainOrderDetailActivity activity, Dialog dialog, ProgressDialogFragment progressDialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.position = position;
    }

    @Override
    public void call(PortionRefundResponse response) {
        this.onPortionRefund(response);
    }

    public void onPortionRefund(PortionRefundResponse response) {
        this.dialog.dismiss();
        // Collects the name of every entry in the activity's passengers, each followed by a space.
        // Passengers A and B give "A B " followed by the resource text; with no passengers only
        // the resource text remains.
        String names = "";

        TrainOrderPassengerModel passenger;
        // The loop's update clause appends the name after each body assigns passenger, so each
        // passenger is appended once.
        for(Iterator iterator = this.activity.passengers.iterator(); iterator.hasNext(); names = names + passenger.passengerName + " ") {
            passenger = (TrainOrderPassengerModel)iterator.next();
        }

        this.progressDialog.showSuccess(names + this.activity.getString(R.string.user_refund_access));
        this.progressDialog.setDismissListener(new TrainRefundDismissListener(this));
    }
}
