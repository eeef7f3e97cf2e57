/*
 * Error callback for FlightOrderPresenter.cancelOrder that handles only RequestErrorThrowable. For
 * those, it stores the message on the presenter, closes the progress dialog and posts
 * "flightCancelOrderFailed". Any other error leaves the dialog open and posts nothing.
 */
package com.privalio.android.user.api;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.mcxiaoke.bus.Bus;

import rx.functions.Action1;

class CancelOrderErrorAction implements Action1 {
    final FlightOrderPresenter presenter;
    final ProgressDialogFragment fragment;

    CancelOrderErrorAction(FlightOrderPresenter p, ProgressDialogFragment f) {
        presenter = p;
        fragment = f;
    }

    @Override
    public void call(Object o) {
        onCancelOrderError((Throwable) o);
    }

    public void onCancelOrderError(Throwable o) {
        if (o instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) o;
            // The message is stored before the event is posted, so bus subscribers that read
            // cancelErrorMessage find it set.
            presenter.cancelErrorMessage = throwable.getMessage();
            // Allows state loss like the success path, as the host state may already be saved.
            fragment.dismissAllowingStateLoss();
            Bus.getDefault().post("flightCancelOrderFailed");
        }
    }
}
