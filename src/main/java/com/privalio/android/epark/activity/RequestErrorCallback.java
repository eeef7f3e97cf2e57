package com.privalio.android.epark.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RequestErrorCallback implements Action1<Object>
{

    final ParkingActivity activity;

    RequestErrorCallback(ParkingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object o)
    {
        onRequestError((Throwable) o);
    }

    /**
     * Errors that are not RequestErrorThrowable are ignored, so the loading view stays as it is.
     */
    public void onRequestError(Throwable error)
    {
        if (error instanceof RequestErrorThrowable)
        {
            final RequestErrorThrowable e = (RequestErrorThrowable) error;
            activity.updateLoadingState(e.getErrorCode(), e.getMessage());


        }
    }
}
