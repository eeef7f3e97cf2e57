/*
 * Error callback paired with the registration code request. It casts the emitted value to
 * Throwable, and its handler takes no action.
 */
package com.privalio.android;

import rx.functions.Action1;

class CorpRegCodeErrorAction implements Action1 {
    final BusinessApplicationActivity activity;

    CorpRegCodeErrorAction(BusinessApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleCorpRegError((Throwable) o);
    }

    public void handleCorpRegError(Throwable throwable) {

    }
}
