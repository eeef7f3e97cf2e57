/*
 * Rx error callback for loading cost centers. A request error is shown on the LoadingFragment with
 * code 0 and false as the last argument, if that fragment is still attached under its tag. Other
 * throwables leave the screen unchanged.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CostCenterErrorHandler implements Action1<Throwable>{

    final HotelOrderActivity activity;

    CostCenterErrorHandler(HotelOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            LoadingFragment loadingFragment = (LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            // The fragment may already be gone; a null lookup drops the message.
            if (loadingFragment != null) {
                loadingFragment.showErrorByCode(0,error.getMessage(),false);
            }
        }
    }
}
