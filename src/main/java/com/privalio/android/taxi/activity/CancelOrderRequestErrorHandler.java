/*
 * Rx error callback for the cancel-order request on the route screen. It always closes the loading
 * dialog first. For a RequestErrorThrowable it then shows the message in an error dialog; any
 * other throwable only closes the loading dialog.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

class CancelOrderRequestErrorHandler implements rx.functions.Action1<Throwable> {
    final TaxiRouteActivity activity;
    final ProgressDialogFragment loadingFragment;

    CancelOrderRequestErrorHandler(TaxiRouteActivity activity, ProgressDialogFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        // dismissAllowingStateLoss avoids an IllegalStateException if the activity has already
        // saved its state when the error arrives.
        loadingFragment.dismissAllowingStateLoss();
        //错误消息，弹窗显示提示
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable) throwable;
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            fragment.setMessage(errorThrowable.getMessage());
            // The dialog is shown with an empty tag, so it cannot later be found by a meaningful
            // tag lookup.
            fragment.show(activity.getFragmentManager(), "");
        }
    }
}
