/*
 * Stores a passenger search reply on the presenter, then tells its listener, if one is set, with
 * success true and an empty message.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.account.SearchPassengersPersonResponse;

import rx.functions.Action1;

class PassengerSuccessCallback implements Action1 {

    final PassengerListPresenter owner;

    PassengerSuccessCallback(PassengerListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        handleResponse((SearchPassengersPersonResponse) o);
    }

    // 请求成功后操作
    public void handleResponse(SearchPassengersPersonResponse response){
        // Stored before the listener runs, so the listener can read owner.response.
        owner.response = response;

        if (owner.listener != null){
            owner.listener.onResult(true, "");
        }
    }
}
