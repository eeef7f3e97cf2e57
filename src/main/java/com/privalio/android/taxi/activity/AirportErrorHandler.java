/*
 * RxJava error callback for the airport screen: call casts the emitted object to Throwable, and
 * showError puts its message in the progress dialog fragment.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class AirportErrorHandler implements Action1 {
        final TaxiPickAirportActivity activity;
        final ProgressDialogFragment fragment;

        AirportErrorHandler(TaxiPickAirportActivity activity, ProgressDialogFragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void call(Object o) {
            // The cast assumes Rx delivers a Throwable, which it does for error callbacks; any
            // other object would throw ClassCastException.
            showError((Throwable) o);
        }

        public void showError(Throwable error) {
            // Any Throwable that is not a RequestErrorThrowable still reaches fragment.showError,
            // but with this empty message.
            String message = "";
            if (error instanceof RequestErrorThrowable) {
                RequestErrorThrowable requestError = (RequestErrorThrowable) error;
                message = requestError.getMessage();
            }
            fragment.showError(message);
        }
    }
