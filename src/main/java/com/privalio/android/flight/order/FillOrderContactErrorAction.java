/*
 * An RxJava error callback tied to one FillOrderPresenter; call only forwards each throwable to
 * handleError.
 */
package com.privalio.android.flight.order;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Reports a failed contact request; only RequestErrorThrowable reaches the listener, other
 * throwables are dropped silently.
 */
class FillOrderContactErrorAction implements Action1<Throwable> {

    final FillOrderPresenter presenter;

    FillOrderContactErrorAction(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable e = (RequestErrorThrowable) throwable;
            // The error code is written into insuranceTotal before the listener is notified.
            presenter.insuranceTotal = e.getErrorCode();
            // The listener receives false and the throwable's message. presenter.listener is read
            // when the error arrives, so whichever listener is current at that moment gets it.
            presenter.listener.onResult(false, e.getMessage());
        }
    }
}
