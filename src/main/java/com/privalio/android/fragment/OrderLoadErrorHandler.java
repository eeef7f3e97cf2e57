/*
 * Error callback for the taxi order request: it passes a RequestErrorThrowable's code and message
 * to the fragment's error screen, with a retry task for the list.
 */
package com.privalio.android.fragment;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class OrderLoadErrorHandler implements Action1 {
    final OrderListFragment fragment;

    OrderLoadErrorHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object arg0) {
        // The raw Action1 hands over an Object, so a non-Throwable would fail this cast.
        handleError((Throwable) arg0);
    }

    public void handleError(Throwable throwable) {
        // Other throwables are ignored, leaving the screen unchanged.
        if (throwable instanceof RequestErrorThrowable) {
            fragment.initialLoad = false;
            RequestErrorThrowable rte = (RequestErrorThrowable) throwable;
            fragment.showError(rte.getErrorCode(), rte.getMessage(), new ListHostRefreshTask(this));
        }
    }
}
