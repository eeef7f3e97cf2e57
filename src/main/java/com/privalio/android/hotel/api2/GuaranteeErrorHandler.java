/*
 * Error callback that holds a HotelSearchHelper and its OnSearchPolicyListener. A
 * RequestErrorThrowable is passed to the listener as a failure; other throwables are ignored.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class GuaranteeErrorHandler implements Action1<Throwable> {

    final HotelSearchHelper owner;
    final HotelSearchHelper.OnSearchPolicyListener callback;

    GuaranteeErrorHandler(HotelSearchHelper owner, HotelSearchHelper.OnSearchPolicyListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        onError(throwable);
    }

    public void onError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable e = (RequestErrorThrowable) throwable;
            String message = e.getMessage();
            // An empty server message is replaced by a fixed fallback text before it reaches the
            // listener.
            if (StringUtils.isEmpty(message))
                message = "获取数据失败";
            if (callback != null)
                callback.onResult(false, message);
        }
    }
}
