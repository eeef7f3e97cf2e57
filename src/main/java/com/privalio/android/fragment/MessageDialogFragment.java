/*
 * Dialog fragment whose dialog is a confirm dialog built by UiHelper around a caller-set message.
 * ConfirmDialogCallback receives the confirmation, and callback holds the caller's
 * ConfirmCallback.
 */
package com.privalio.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.privalio.android.MiutripApplication;
import com.privalio.android.helper.UiHelper;

public class MessageDialogFragment extends DialogFragment {

    String message;
    ConfirmCallback callback;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // message must be set before the dialog is created. It is a plain field, so it is not kept
        // when the framework re-creates the fragment.
        return UiHelper.showConfirmDialog((Context) getActivity(), message, new ConfirmDialogCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
