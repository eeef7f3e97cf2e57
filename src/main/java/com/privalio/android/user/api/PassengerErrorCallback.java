/*
 * Reports a failed passenger search to the presenter's listener, with success false and the
 * request error's message.
 */
package com.privalio.android.user.api;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class PassengerErrorCallback implements Action1 {
    final PassengerListPresenter owner;

    PassengerErrorCallback(PassengerListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        // Any other type of throwable is dropped without a call, and nothing happens when no
        // listener is set.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable) throwable;
            if (owner.listener != null) {
                owner.listener.onResult(false, errorThrowable.getMessage());
            }
        }
    }
}
