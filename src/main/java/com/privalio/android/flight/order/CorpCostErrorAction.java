/*
 * An RxJava error callback bound to one FillOrderPresenter. call hands each throwable to
 * handleError, which reacts only to RequestErrorThrowable. For those it writes to the presenter
 * and then calls the listener with false and the error message.
 */
package com.privalio.android.flight.order;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Reports a failed cost-centre request to the presenter's listener; any throwable other than
 * RequestErrorThrowable is ignored, so the listener is never called for it.
 */
class CorpCostErrorAction implements Action1<Throwable> {

    final FillOrderPresenter presenter;

    CorpCostErrorAction(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        // handleError is public, so it can also be invoked directly, outside a subscription.
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable e = (RequestErrorThrowable) throwable;
            // The error code is stored in selectedIndex before the listener runs, so the listener
            // can already read it.
            presenter.selectedIndex = e.getErrorCode();
            presenter.listener.onResult(false, e.getMessage());
        }
    }
}
