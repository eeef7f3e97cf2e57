/*
 * Error callback for the corporate policy request; it turns the throwable into a
 * RequestErrorThrowable and reports that error's message to the listener as a failure.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Action1;

class PolicyErrorCallback implements Action1 {
    final HotelService service;
    final HotelService.OnPolicyResultListener listener;

    PolicyErrorCallback(HotelService service, HotelService.OnPolicyResultListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void call(Object o) {
        // The cast expects the Observable to deliver a Throwable to its error action.
        onError((Throwable)o);
    }

    public void onError(Throwable throwable) {
        if(!(throwable instanceof RequestErrorThrowable)) throwable = RequestUtils.toRequestError(throwable); // a reply that can't be read
        // The type is checked again after conversion, so the listener is told only when the result
        // is a RequestErrorThrowable; a null listener is skipped.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;

            if (listener != null) {
                listener.onResult(false, error.getMessage());
            }
        }
    }
}
