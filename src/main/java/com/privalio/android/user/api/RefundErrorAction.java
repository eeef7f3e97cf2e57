/*
 * Error callback for FlightOrderPresenter.applyRefund. It closes the progress fragment and posts
 * "flightRefundTicketFailed" for every failure. Only a RequestErrorThrowable also stores its
 * message on the presenter and closes the refund dialog; other errors leave the dialog open and
 * refundErrorMessage unchanged.
 */
package com.privalio.android.user.api;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.mcxiaoke.bus.Bus;

import rx.functions.Action1;

class RefundErrorAction implements Action1 {
    final FlightOrderPresenter presenter;
    final ProgressDialogFragment fragment;
    final MaterialDialog dialog;

    RefundErrorAction(FlightOrderPresenter p, ProgressDialogFragment f, MaterialDialog d) {
        presenter = p;
        fragment = f;
        dialog = d;
    }

    @Override
    public void call(Object o) {
        onRefundError((Throwable) o);
    }

    public void onRefundError(Throwable o) {
        fragment.dismissAllowingStateLoss();
        if (o instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) o;
            presenter.refundErrorMessage = requestErrorThrowable.getMessage();
            dialog.dismiss();
        }
        Bus.getDefault().post("flightRefundTicketFailed");
    }
}
