/*
 * Routes a failed taxi order load to the activity's loading fragment, which displays the error by
 * its code and message.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class TaxiErrorHandler implements Action1<Throwable> {
    final TaxiOrderDetailActivity activity;

    TaxiErrorHandler(TaxiOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable error) {
        this.onError(error);
    }

    public void onError(Throwable error) {
        // Other throwable types produce no feedback, and nothing is shown either when the activity
        // has no loading fragment.
        if(error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable)error;
            LoadingFragment fragment = this.activity.getLoadingFragment();
            if(fragment != null) {
                fragment.showErrorByCode(requestError.getErrorCode(), requestError.getMessage(), false);
            }
        }

    }
}
