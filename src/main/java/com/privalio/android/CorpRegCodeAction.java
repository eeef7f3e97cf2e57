/*
 * Success callback slot for the corporate registration code request. It casts the emitted value to
 * GetCorpRegCodeResponse, and its handler takes no action on screen.
 */
package com.privalio.android;

import com.privalio.android.business.account.GetCorpRegCodeResponse;

import rx.functions.Action1;

class CorpRegCodeAction implements Action1 {
    final BusinessApplicationActivity activity;

    CorpRegCodeAction(BusinessApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleCorpRegCode((GetCorpRegCodeResponse) o);
    }

    public void handleCorpRegCode(GetCorpRegCodeResponse response) {

    }
}
