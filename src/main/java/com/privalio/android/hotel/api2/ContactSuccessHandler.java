/*
 * Success callback for HotelOrderManager.getContact that stores the response on the manager, then
 * reports success with an empty message to the optional ResultCallback.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.business.account.GetContactResponse;

import rx.functions.Action1;

class ContactSuccessHandler implements Action1<GetContactResponse> {

    final HotelOrderManager owner;
    final HotelOrderManager.ResultCallback callback;

    ContactSuccessHandler(HotelOrderManager owner, HotelOrderManager.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void call(GetContactResponse getContactResponse) {
        onSuccess(getContactResponse);
    }

    public void onSuccess(GetContactResponse response){
        // The field is assigned before the callback fires, so code run from onResult already sees
        // owner.contactResponse set.
        owner.contactResponse = response;
        if (callback!=null){
            callback.onResult(true,"");
        }
    }
}
