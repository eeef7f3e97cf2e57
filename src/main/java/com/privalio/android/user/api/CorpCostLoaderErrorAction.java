/*
 * Error callback for CorpCostLoader.loadCorpCost. It turns the failure into a
 * RequestErrorThrowable, records the error code on the loader and, when a callback is registered,
 * reports the failure with the error message.
 */
package com.privalio.android.user.api;

import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Action1;

class CorpCostLoaderErrorAction implements Action1 {
    final CorpCostLoader loader;

    CorpCostLoaderErrorAction(CorpCostLoader l) {
        loader = l;
    }

    @Override
    public void call(Object o) {
        onCorpCostError((Throwable) o);
    }

    public void onCorpCostError(Throwable o) {
        // Any other error is first mapped to a request error, so the listener always hears of it.
        if(!(o instanceof RequestErrorThrowable)) o = RequestUtils.toRequestError(o);
        if (o instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) o;
            loader.errorCode = throwable.getErrorCode();
            // A null callback is allowed; the error code is still kept on the loader for later
            // reading.
            if (loader.resultCallback != null) {
                loader.resultCallback.onResult(false, throwable.getMessage());
            }
        }
    }
}
