/*
 * Shows a message dialog with two buttons. The negative button, labelled as modifying the check-in
 * date, runs ModifyCheckInClickListener, which calls the listener if one is set. The positive
 * button carries the cancel label and only closes the dialog.
 */
package com.privalio.android.hotel.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;

public class ModifyCheckInDialogFragment extends DialogFragment {

    OnModifyCheckInListener listener;
    private String message;

    /**
     * Read in onCreateDialog, so it must be set before the dialog is shown.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The modify action sits in the negative slot and cancel in the positive slot, so the
        // buttons follow the platform's negative and positive placement.
        return new AlertDialog.Builder(getActivity()).setMessage(message)
                .setNegativeButton(R.string.modify_check_in_date, new ModifyCheckInClickListener(ModifyCheckInDialogFragment.this))
                .setPositiveButton(R.string.cancel, null).create();
    }

    /**
     * Optional; ModifyCheckInClickListener checks it for null before calling it.
     */
    public void setListener(OnModifyCheckInListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed fragment is passed to the application's ref watcher.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public interface OnModifyCheckInListener {
        void onModifyCheckIn();
    }
}
