/*
 * Success callback for the flight order cancellation: it closes the progress dialog, stores the
 * response on the presenter and then posts "flightCancelOrderSuccess" on the bus.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.flight.CancelOrderResponse;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.mcxiaoke.bus.Bus;

import rx.functions.Action1;

class CancelOrderSuccessAction implements Action1 {
    final FlightOrderPresenter presenter;
    final ProgressDialogFragment fragment;

    CancelOrderSuccessAction(FlightOrderPresenter p, ProgressDialogFragment f) {
        presenter = p;
        fragment = f;
    }

    @Override
    public void call(Object o) {
        onCancelOrderSuccess((CancelOrderResponse) o);
    }

    public void onCancelOrderSuccess(CancelOrderResponse o) {
        fragment.dismissAllowingStateLoss();
        // This is set before posting, so subscribers can read cancelOrderResponse from the
        // presenter when the event arrives.
        presenter.cancelOrderResponse = o;
        Bus.getDefault().post("flightCancelOrderSuccess");
    }
}
