package com.privalio.android.epark.activity;

import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Action1;

/**
 * Error handler for a fetch stream; a reply that can't be read is shown as RequestUtils maps it.
 */
class FetchErrorAction implements Action1<Throwable> {
    final ParkingActivity activity;

    FetchErrorAction(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable t) {
        handleFetchError(t);
    }

    public void handleFetchError(Throwable throwable) {
        if(!(throwable instanceof RequestErrorThrowable)) throwable = RequestUtils.toRequestError(throwable); // a park reply that can't be read
        if(throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable rqThrowable = (RequestErrorThrowable) throwable;
            final int errorCode = rqThrowable.getErrorCode();
            activity.showRequestError(errorCode, rqThrowable.getMessage());
        }
    }
}
