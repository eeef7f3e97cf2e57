package com.privalio.android.epark.activity;

import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Action1;

/**
 * Error handler that reports request failures, and replies that can't be read, to the loading state.
 */
class PickCarErrorAction implements Action1<Throwable> {
    final PickCarActivity activity;

    PickCarErrorAction(PickCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        if(!(throwable instanceof RequestErrorThrowable)) throwable = RequestUtils.toRequestError(throwable); // a park reply that can't be read
        if(throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable rqThrowable = (RequestErrorThrowable) throwable;
            activity.updateLoadingState(rqThrowable.getErrorCode(), rqThrowable.getMessage());
        }
    }
}
