/*
 * On a successful save, puts the progress dialog into its success state and registers a dismiss
 * listener that carries the response. The passenger book is therefore updated only once the dialog
 * closes, 2000 ms later.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.SavePassengerListResponse;

import rx.functions.Action1;

final class SavePassengerCallback implements Action1 {
    final PassengerEditFragment fragment;
    final ProgressDialogFragment dialog;

    SavePassengerCallback(PassengerEditFragment fragment, ProgressDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handleSaveSuccess((SavePassengerListResponse) o);
    }

    public void handleSaveSuccess(SavePassengerListResponse response) {
        dialog.showSuccess(fragment.getString(R.string.save_success));
        // Setting the listener after showSuccess still works, because the dismiss runnable reads
        // the field only when it runs.
        dialog.setDismissListener(new SaveDismissListener(SavePassengerCallback.this,response));
    }
}
