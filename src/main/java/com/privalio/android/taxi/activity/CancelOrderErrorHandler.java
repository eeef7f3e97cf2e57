/*
 * Error callback for the cancel-order request: it stops the order poll timer, then reports the
 * failure. A request error is shown twice, in a new ErrorDialogFragment and in the progress
 * fragment; any other error reaches only the progress fragment, with an empty message.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CancelOrderErrorHandler implements Action1 {
        final TaxiOrderActivity activity;
        final ProgressDialogFragment fragment;

        CancelOrderErrorHandler(TaxiOrderActivity activity, ProgressDialogFragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void call(Object o) {
            onCancelError((Throwable) o);
        }

        public void onCancelError(Throwable error) {
            String message = "";
            // Polling stops on every failure, including errors that are not request errors, so no
            // status refresh runs while the error is shown.
            this.activity.pollTimer.cancel();
            if (error instanceof RequestErrorThrowable) {
                RequestErrorThrowable requestError = (RequestErrorThrowable) error;
                message = requestError.getMessage();
                ErrorDialogFragment errorFragment = new ErrorDialogFragment();
                errorFragment.setMessage(requestError.getMessage());
                errorFragment.show(activity.getFragmentManager(), "");
            }
            fragment.showError(message);
        }
    }
