package com.privalio.android.flight.booking;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

/**
 * 请求失败时, 在 Loading 的 Dialog 中显示错误.
 */
class RequestErrorHandler implements rx.functions.Action1<Throwable> {
    /**
     * Generic request error handler. Non-request failures show a fixed "failed" text, and the
     * dialog stays open to show it.
     */
    final FlightDetailFragment fragment;
    final ProgressDialogFragment dialog;

    RequestErrorHandler(FlightDetailFragment fragment, ProgressDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void call(Throwable e) {
        showRequestError(e);
    }

    public void showRequestError(Throwable e) {
        String error = e instanceof RequestErrorThrowable ? ((RequestErrorThrowable) e).getMessage() : "失败";
        dialog.showError(error);
    }
}
