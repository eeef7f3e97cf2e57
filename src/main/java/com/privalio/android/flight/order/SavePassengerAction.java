/*
 * Success handler for saving a passenger. It reports success to the helper's callback with a null
 * message and does not inspect the returned SavePassengerListResponse.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.account.SavePassengerListResponse;

import rx.functions.Action1;

class SavePassengerAction implements Action1 {

    final ContactPassengerHelper helper;

    SavePassengerAction(ContactPassengerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void call(Object event) {
        handleSaved((SavePassengerListResponse) event);
    }

    public void handleSaved(SavePassengerListResponse result) {
        helper.presenter.onResult(true, null);
    }
}
