/*
 * Success callback for applyRefund. The emitted item is cast to Integer but not otherwise used.
 * The callback closes the progress fragment and the refund dialog, then posts
 * "flightRefundTicketSuccess" on the bus.
 */
package com.privalio.android.user.api;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.mcxiaoke.bus.Bus;

import rx.functions.Action1;

class RefundSuccessAction implements Action1 {
    final FlightOrderPresenter presenter;
    final ProgressDialogFragment fragment;
    final MaterialDialog dialog;

    RefundSuccessAction(FlightOrderPresenter p, ProgressDialogFragment f, MaterialDialog d) {
        presenter = p;
        fragment = f;
        dialog = d;
    }

    @Override
    public void call(Object o) {
        onRefundSuccess((Integer) o);
    }

    public void onRefundSuccess(Integer o) {
        fragment.dismissAllowingStateLoss();
        dialog.dismiss();
        Bus.getDefault().post("flightRefundTicketSuccess");
    }
}
