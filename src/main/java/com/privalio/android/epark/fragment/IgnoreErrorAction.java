/*
 * Rx Action1 that takes a Throwable and discards it: call casts the argument, and the empty
 * ignoreError returns, so nothing is shown or logged.
 */
package com.privalio.android.epark.fragment;

import rx.functions.Action1;

class IgnoreErrorAction implements Action1 {
    final ParkingProcessFragment fragment;

    IgnoreErrorAction(ParkingProcessFragment parkingProcessFragment) {
        fragment = parkingProcessFragment;
    }

    @Override
    public void call(Object obj) {
        ignoreError((Throwable) obj);
    }

    public void ignoreError(Throwable throwable) {
    }
}
