/*
 * Shows a single message in an OK dialog built by UiHelper, and registers itself with the
 * application's ref watcher when destroyed.
 */
package com.privalio.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.privalio.android.MiutripApplication;
import com.privalio.android.helper.UiHelper;

public class ErrorDialogFragment extends DialogFragment {

    /**
     * Must be set through setMessage before the dialog is created, since onCreateDialog reads it.
     */
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return UiHelper.showOkDialog(getActivity(), message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
