/*
 * Error callback for the place-order request. A request error with code 10010 dismisses the
 * progress fragment and hands off to handleSessionExpired, with no error dialog; any other error
 * shows its message, empty if it is not a request error, plus a retry or contact-support suffix,
 * through the fragment's action view.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class PlaceOrderErrorHandler implements Action1 {
            final PlaceOrderTask parentTask;

            PlaceOrderErrorHandler(PlaceOrderTask parentTask) {
                this.parentTask = parentTask;
            }

            @Override
            public void call(Object o) {
                onPlaceOrderError((Throwable) o);
            }

            public void onPlaceOrderError(Throwable error) {
                String message = "";
                if (error instanceof RequestErrorThrowable) {
                    RequestErrorThrowable requestError = (RequestErrorThrowable) error;
                    if (requestError.getErrorCode() == 10010) {
                        // dismissAllowingStateLoss avoids an IllegalStateException if this
                        // callback arrives after the activity has saved its state.
                        this.parentTask.fragment.dismissAllowingStateLoss();
                        this.parentTask.activity.handleSessionExpired();
                        return;
                    }
                    message = requestError.getMessage();
                }
                // The suffix is added to every shown message, so an error with no message shows
                // only the suffix after a leading comma.
                message = message + ",请重试或联系客服";
                this.parentTask.fragment.showErrorWithActions(message);
            }
        }
