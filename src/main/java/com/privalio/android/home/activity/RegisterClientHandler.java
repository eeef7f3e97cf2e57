/*
 * Rx success callback that casts the incoming object to a register-client response and hands it to
 * onRegisterClient.
 */
package com.privalio.android.home.activity;

import com.privalio.android.business.comm.RegisterClientResponse;

import rx.functions.Action1;

class RegisterClientHandler implements Action1 {

    final IndexActivity activity;

    RegisterClientHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Object object) {
        // A value of any other type throws ClassCastException here instead of reaching
        // onRegisterClient.
        RegisterClientResponse result = (RegisterClientResponse)object;
        onRegisterClient(result);
    }

    public void onRegisterClient(RegisterClientResponse result) {
    }

}
