package com.privalio.android.hotel.activity;

import rx.functions.Action1;

/**
 * Undoes the page increment made for the failed load so a retry asks for the same page.
 */
class HotelListLoadMoreErrorAction implements Action1<Throwable> {

    final HotelListActivity activity;


    HotelListLoadMoreErrorAction(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Throwable throwable) {
        // the failed page was not loaded, so step back to it
        activity.searchRequest.page--;
        activity.hotelListView.setLoadMoreFailed(true);
    }

}
