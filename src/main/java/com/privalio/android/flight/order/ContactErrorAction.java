/*
 * Error handler for the contact list request. It stores the error code in the helper's
 * contactCount field and reports failure to the helper's callback with the error message.
 */
package com.privalio.android.flight.order;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ContactErrorAction implements Action1 {

    final ContactPassengerHelper helper;

    ContactErrorAction(ContactPassengerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void call(Object event) {
        handleError((Throwable) event);
    }

    public void handleError(Throwable error) {
        // Throwables of any other type produce no callback, so the presenter is not told the load
        // ended.
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable err = (RequestErrorThrowable) error;

            helper.contactCount = err.getErrorCode();
            helper.presenter.onResult(false, err.getMessage());
        }
    }
}
