/*
 * Error handler for the corporate policy request. The error itself is ignored and the cabin-class
 * query is started anyway, so classes still load without a policy.
 */
package com.privalio.android.flight.booking;

import rx.functions.Action1;

class PolicyErrorAction implements Action1 {
    final FlightDetailFragment fragment;

    PolicyErrorAction(FlightDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        handleError((Throwable) event);
    }

    public void handleError(Throwable error) {
        fragment.queryClasses();
    }
}
