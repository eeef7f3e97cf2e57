/*
 * Gives a subscription an error handler that does nothing, so its errors are consumed and nothing
 * on screen changes.
 */
package com.privalio.android.hotel.activity;

import rx.functions.Action1;

class HotelListNoopErrorAction implements Action1<Throwable> {

    final HotelListActivity activity;


    HotelListNoopErrorAction(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Throwable throwable) {
    }

}
