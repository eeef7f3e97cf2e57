/*
 * Reports a failed cost-center load through the order activity's error display.
 */
package com.privalio.android.train.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CostCenterLoadErrorAction implements Action1 {

    final TrainOrderActivity activity;

    CostCenterLoadErrorAction(TrainOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onCostCentersLoadError((Throwable) o);
    }

    public void onCostCentersLoadError(Throwable error) {
        // Throwables other than request errors are dropped without any message.
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) error;
            // A fixed 0 is passed instead of the request's error code, so only the message reaches
            // the display.
            activity.showLoadError(0, requestError.getMessage());
        }
    }
}
