/*
 * Error handler for the taxi order list request: a RequestErrorThrowable is shown through the
 * fragment's showError, together with a RetryRunnable that reloads the orders.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ErrorSubscriber implements Action1 {

    final TaxiOrderListFragment fragment;

    ErrorSubscriber(TaxiOrderListFragment taxiOrderListFragment) {
        fragment = taxiOrderListFragment;
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError =
                    (RequestErrorThrowable) throwable;
            switch (requestError.getErrorCode()) {
                // Code 408 is dropped without any message, and any throwable that is not a
                // RequestErrorThrowable is ignored as well.
                case 408:
                    break;
                default:
                    fragment.showError(
                            requestError.getErrorCode(),
                            requestError.getMessage(),
                            new RetryRunnable(this), false);
                    break;
            }
        }
    }
}
