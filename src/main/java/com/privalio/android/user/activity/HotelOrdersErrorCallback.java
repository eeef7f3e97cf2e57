/*
 * Error handler for loading hotel orders: request errors pass their code and message to the
 * activity's LoadingFragment when there is one.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelOrdersErrorCallback implements Action1 {
    final HotelOrderDetailActivity activity;

    HotelOrdersErrorCallback(HotelOrderDetailActivity hotelOrderDetailActivity) {
        this.activity = hotelOrderDetailActivity;
    }

    @Override
    public void call(Object obj) {
        handleHotelOrdersError((Throwable) obj);
    }

    public void handleHotelOrdersError(Throwable th) {
        // Any other throwable is ignored, as is a request error when getLoadingFragment returns
        // null.
        if (th instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) th;
            LoadingFragment loadingFragment = this.activity.getLoadingFragment();
            if (loadingFragment != null) {
                // The message is passed on as it is, with no fallback text for an empty one.
                loadingFragment.showErrorByCode(requestErrorThrowable.getErrorCode(), requestErrorThrowable.getMessage(), false);
            }
        }
    }
}
