/*
 * Acts as the RxJava error callback for a train order request, casting the emitted object to
 * Throwable and reporting it on both the activity and the progress dialog fragment.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

class TrainOrderDetailErrorHandler implements rx.functions.Action1 {

    final TrainOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    TrainOrderDetailErrorHandler(TrainOrderDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable t) {
        // Stays empty for any throwable that is not a RequestErrorThrowable, so the fragment still
        // leaves its progress state but shows no text.
        String errmsg = "";
        if (t instanceof RequestErrorThrowable) {
            RequestErrorThrowable exception = (RequestErrorThrowable) t;
            activity.showRequestError(exception.getMessage());
            errmsg = exception.getMessage();
        }
        fragment.showError(errmsg);
    }
}
