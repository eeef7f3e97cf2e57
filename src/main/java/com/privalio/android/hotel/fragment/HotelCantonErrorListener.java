package com.privalio.android.hotel.fragment;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Turns request failures into an error message with a retry action.
 */
class HotelCantonErrorListener implements Action1 {

    final HotelCantonListFragment fragment;

    /**
     * Instantiates a new Hotel canton error listener.
     *
     * @param HotelCantonListFragment the hotel canton list fragment
     */
    HotelCantonErrorListener(HotelCantonListFragment HotelCantonListFragment) {
        this.fragment = HotelCantonListFragment;
    }

    @Override
    public void call(Object o) {
        onCantonListError((Throwable) o);
    }

    /**
     * On canton list error.
     *
     * @param throwable the throwable
     */
    public void onCantonListError(Throwable throwable) {
        // Only RequestErrorThrowable produces a message. Other errors are ignored silently.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable) throwable;
            fragment.showErrorMessage(errorThrowable.getErrorCode(), errorThrowable.getMessage(), new HotelCantonRetryRunnable(HotelCantonErrorListener.this));
        }
    }
}
