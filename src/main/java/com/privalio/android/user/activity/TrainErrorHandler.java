/*
 * Routes a failed train order load to the activity's loading fragment, which displays the error by
 * its code and message.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class TrainErrorHandler implements Action1<Throwable> {
    final TrainOrderDetailActivity activity;

    TrainErrorHandler(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable error) {
        this.onError(error);
    }

    public void onError(Throwable error) {
        // Any other throwable, or a missing loading fragment, results in no visible feedback.
        if(error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable)error;
            LoadingFragment fragment = this.activity.getLoadingFragment();
            if(fragment != null) {
                fragment.showErrorByCode(requestError.getErrorCode(), requestError.getMessage(), false);
            }
        }

    }
}
