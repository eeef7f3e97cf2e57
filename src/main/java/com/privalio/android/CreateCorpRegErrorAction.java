/*
 * Error callback for the corporate registration submit. Request errors are shown in the loading
 * dialog's error state using the throwable's own message.
 */
package com.privalio.android;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CreateCorpRegErrorAction implements Action1 {
    final ProgressDialogFragment dialog;
    final BusinessApplicationActivity activity;

    CreateCorpRegErrorAction(BusinessApplicationActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handleCreateCorpRegError((Throwable) o);
    }

    /**
     * No fallback text is supplied here, unlike the change-password path, and throwables that are
     * not RequestErrorThrowable are ignored.
     */
    public void handleCreateCorpRegError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable t = (RequestErrorThrowable) throwable;
            dialog.showError(t.getMessage());
        }
    }
}
