/*
 * Error handler for saving a passenger. Request errors are reported to the helper's callback as a
 * failure with their message, and any other throwable produces no callback.
 */
package com.privalio.android.flight.order;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class SavePassengerErrorAction implements Action1 {

    final ContactPassengerHelper helper;

    SavePassengerErrorAction(ContactPassengerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void call(Object event) {
        handleError((Throwable) event);
    }

    public void handleError(Throwable error) {
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable err = (RequestErrorThrowable) error;

            helper.presenter.onResult(false, err.getMessage());
        }
    }
}
