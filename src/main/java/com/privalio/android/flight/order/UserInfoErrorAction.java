/*
 * Rx error callback for a user-info request: only a RequestErrorThrowable reaches the
 * FillOrderPresenter listener, as a failure carrying its message; any other throwable produces no
 * callback.
 */
package com.privalio.android.flight.order;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class UserInfoErrorAction implements Action1<Throwable> {

    final FillOrderPresenter presenter;

    UserInfoErrorAction(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable e = (RequestErrorThrowable) throwable;
            presenter.listener.onResult(false, e.getMessage());
        }
    }
}
