package com.privalio.android.hotel.fragment;

import android.content.DialogInterface;

/**
 * Forwards the modify button press to the dialog's listener, if one is set.
 */
class ModifyCheckInClickListener implements android.content.DialogInterface.OnClickListener {

    final ModifyCheckInDialogFragment fragment;

    /**
     * Instantiates a new Modify check in click listener.
     *
     * @param ModifyCheckInDialogFragment the modify check in dialog fragment
     */
    ModifyCheckInClickListener(ModifyCheckInDialogFragment ModifyCheckInDialogFragment) {
        this.fragment = ModifyCheckInDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null listener is allowed. The press then only closes the dialog.
        if (fragment.listener != null) {
            fragment.listener.onModifyCheckIn();
        }
    }
}
