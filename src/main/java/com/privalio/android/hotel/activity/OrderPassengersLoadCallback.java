/*
 * On a successful load, appends the manager's contact results to activity.contacts. Each
 * successful call appends again, and a failure changes nothing.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.hotel.api2.HotelOrderManager;

class OrderPassengersLoadCallback implements HotelOrderManager.ResultCallback {


    final HotelOrderActivity activity;

    OrderPassengersLoadCallback(HotelOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            activity.contacts.addAll(activity.orderManager.contactResponse.results);
        }
    }
}
