/*
 * Error callback for the business-list request that HotelConditionHelper.loadBusinesses subscribes
 * to. It handles only RequestErrorThrowable failures, and shows them through the LoadingFragment
 * found by tag in the helper's activity.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class BusinessListErrorHandler implements Action1<Throwable> {

    final HotelConditionHelper helper;

    BusinessListErrorHandler(HotelConditionHelper helper) {
        this.helper = helper;

    }

    @Override
    public void call(Throwable throwable) {
        onError(throwable);
    }

    public void onError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable e = (RequestErrorThrowable) throwable;
            // The lookup by tag returns null when no such fragment is attached, and the error is
            // then dropped without any message.
            LoadingFragment fragment = (LoadingFragment)helper.activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (fragment != null) {
                fragment.showErrorByCode(e.getErrorCode(), e.getMessage(), false);
            }
        }
    }

}
