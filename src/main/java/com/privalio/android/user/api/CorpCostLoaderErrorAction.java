/*
 * Error callback for a corporate cost load. It casts the emitted object to Throwable. For request
 * errors it records the error code on the loader and passes false with the server message to the
 * loader's result callback.
 */
package com.privalio.android.user.api;

import com.privalio.android.rx.RequestErrorThrowable;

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
        // Only RequestErrorThrowable reaches the callback; other errors leave the listener
        // uninformed and errorCode unchanged.
        if (o instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) o;
            // Saved before the callback runs, so onResult can read loader.errorCode.
            loader.errorCode = throwable.getErrorCode();
            if (loader.resultCallback != null) {
                loader.resultCallback.onResult(false, throwable.getMessage());
            }
        }
    }
}
