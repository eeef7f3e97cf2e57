/*
 * Shows a request failure in the fragment tagged "LoadingFragment", choosing the error view by
 * code. Throwables of other types are dropped, and so is the error when the fragment is missing.
 */
package com.privalio.android.hotel.activity;

import android.app.Fragment;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelListLoadingErrorAction implements Action1<Throwable> {

    final HotelListActivity activity;


    HotelListLoadingErrorAction(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Throwable throwable) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("LoadingFragment");
        // The cast comes before the type and null checks. A null fragment casts to null without
        // error, so the later check on fragment also covers loadingFragment.
        LoadingFragment loadingFragment = (LoadingFragment) fragment;
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable ex = (RequestErrorThrowable) throwable;
            if (fragment != null) {
                loadingFragment.showErrorByCode(ex.getErrorCode(), ex.getMessage(), true);
            }
        }
    }

}
