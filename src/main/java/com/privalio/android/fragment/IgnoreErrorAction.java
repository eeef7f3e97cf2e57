/*
 * Acts as an Rx error callback that casts the value to Throwable and does nothing with it, so the
 * error produces no message.
 */
package com.privalio.android.fragment;

import rx.functions.Action1;

class IgnoreErrorAction implements Action1 {
    final HotelApprovalDetailFragment fragment;

    IgnoreErrorAction(HotelApprovalDetailFragment hotelApprovalDetailFragment) {
        this.fragment = hotelApprovalDetailFragment;
    }

    public void call(Object obj) {
        ignoreError((Throwable) obj);
    }

    public void ignoreError(Throwable th) {
    }
}
