/*
 * Reports a failed corporate-note request to the repository's callback, if one was given. Only a
 * RequestErrorThrowable reaches the callback, as false with its message. Any other throwable ends
 * here with no callback.
 */
package com.privalio.android.taxi.presenter;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CorpNoteErrorHandler implements Action1 {

    final TaxiMainRepository presenter;
    final TaxiMainRepository.TaxiMainCallback callback;

    CorpNoteErrorHandler(TaxiMainRepository presenter, TaxiMainRepository.TaxiMainCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        // The cast expects the Throwable that the error path of the subscription delivers.
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {

        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable THROWABLE = (RequestErrorThrowable) throwable;
            String errorMessage = THROWABLE.getMessage();

            if (callback != null) {
                callback.onResult(false, errorMessage);
            }
        }

    }

}
