/*
 * Forwards a failed request on the parking screen to ParkingActivity.updateLoadingState as an
 * error code and a message.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.rx.RequestUtils;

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
     * A reply that can't be read fails as RequestUtils maps it.
     */
    public void onRequestError(Throwable error)
    {
        if (!(error instanceof RequestErrorThrowable)) error = RequestUtils.toRequestError(error);
        // This is checked again because, if the mapped error is still not a RequestErrorThrowable,
        // nothing is shown.
        if (error instanceof RequestErrorThrowable)
        {
            final RequestErrorThrowable e = (RequestErrorThrowable) error;
            activity.updateLoadingState(e.getErrorCode(), e.getMessage());


        }
    }
}
