package com.privalio.android.hotel.fragment;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Turns request failures into an error message with a retry action.
 */
class HotelBusinessErrorListener implements Action1 {

    final HotelBusinessListFragment fragment;

    /**
     * Instantiates a new Hotel business error listener.
     *
     * @param HotelBusinessListFragment the hotel business list fragment
     */
    HotelBusinessErrorListener(HotelBusinessListFragment HotelBusinessListFragment) {
        this.fragment = HotelBusinessListFragment;
    }

    @Override
    public void call(Object o) {
        onBusinessListError((Throwable) o);
    }

    /**
     * On business list error.
     *
     * @param throwable the throwable
     */
    public void onBusinessListError(Throwable throwable) {
        // Only RequestErrorThrowable produces a message. Other errors are ignored, and the
        // fragment stays in whatever state it was in.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable) throwable;
            fragment.showErrorMessage(errorThrowable.getErrorCode(), errorThrowable.getMessage(), new HotelBusinessRetryRunnable(HotelBusinessErrorListener.this));
        }
    }
}
