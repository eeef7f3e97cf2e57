package com.privalio.android.fragment;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ApprovalErrorAction implements Action1 {
    final HotelApprovalDetailFragment fragment;
    final ProgressDialogFragment view;

    ApprovalErrorAction(HotelApprovalDetailFragment hotelApprovalDetailFragment, ProgressDialogFragment progressDialogFragment) {
        this.fragment = hotelApprovalDetailFragment;
        this.view = progressDialogFragment;
    }

    public void call(Object obj) {
        onApprovalError((Throwable) obj);
    }

    /**
     * Errors are shown through showError. Only a RequestErrorThrowable supplies a message, so
     * any other throwable shows an empty string.
     */
    public void onApprovalError(Throwable e) {
        String error = "";
        if (e instanceof RequestErrorThrowable) {
            error = ((RequestErrorThrowable) e).getMessage();
        }
        this.view.showError(error);
    }
}
