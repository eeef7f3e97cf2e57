/*
 * Error handler for Rx subscriptions that accepts any throwable and does nothing with it, so a
 * failure has no visible effect.
 */
package com.privalio.android.hotel.activity;

import rx.functions.Action1;

class IgnoreErrorAction implements Action1<Throwable> {
    final HotelDetailActivity activity;

    IgnoreErrorAction(HotelDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Throwable e) {
        ignoreError(e);
    }

    public void ignoreError(Throwable e){

    }
}
