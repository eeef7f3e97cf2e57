/*
 * Records a failed flight search on the manager and calls Bus.a().d with "getFlightInfoFailed".
 */
package com.privalio.android.user.api;

import com.privalio.android.rx.RequestErrorThrowable;
import com.mcxiaoke.bus.Bus;

import rx.functions.Action1;

/**
 * 搜索航班失败回调方法
 */
class SearchFlightErrorCallback implements Action1 {
    final ChangeFlightManager owner;

    SearchFlightErrorCallback(ChangeFlightManager owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            owner.errorMessage = throwable.getMessage();


        }
          // This call runs for every throwable, while errorMessage is set only for request errors,
          // so errorMessage may still hold an older value.
          Bus.a().d("getFlightInfoFailed");
    }
}
