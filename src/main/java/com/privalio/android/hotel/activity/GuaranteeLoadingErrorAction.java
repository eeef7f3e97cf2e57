/*
 * Routes a request failure on the guarantee screen to the fragment tagged "LoadingFragment", which
 * shows an error chosen by the error code.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class GuaranteeLoadingErrorAction implements Action1<Throwable> {

    final HotelGuaranteeActivity activity;


    GuaranteeLoadingErrorAction(HotelGuaranteeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable ex = (RequestErrorThrowable) throwable;
            // The fragment is looked up by tag when the error arrives, so it is null if none with
            // that tag is attached. In that case the check below drops the error.
            LoadingFragment loadingFragment = (LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (loadingFragment != null) {
                loadingFragment.showErrorByCode(ex.getErrorCode(), ex.getMessage(), true);
            }
        }
    }

}
