/*
 * Rx error callback for the order load. A request error is shown on the loading fragment with its
 * own error code and message, where the cost center handlers pass a fixed 0. Other throwables, or
 * a missing fragment, leave the screen unchanged.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class OrderLoadErrorHandler implements Action1<Throwable>{

    final HotelOrderActivity activity;

    OrderLoadErrorHandler(HotelOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {

            LoadingFragment loadingFragment=(LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            if (loadingFragment != null) {
                loadingFragment.showErrorByCode(error.getErrorCode(),error.getMessage(),false);
            }
        }
    }
}
