/*
 * Rx error callback for a FillOrderPresenter: call forwards the throwable to handleError, whose
 * body is empty, so the listener gets no result.
 */
package com.privalio.android.flight.order;

import rx.functions.Action1;

class EmptyErrorAction implements Action1<Throwable> {

    final FillOrderPresenter presenter;

    EmptyErrorAction(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
    }
}
