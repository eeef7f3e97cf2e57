/*
 * Success callback for a passenger delete. It casts the response and shows the success text in the
 * progress dialog. It then hands itself to a DeleteDismissListener, so the dialog's dismissal can
 * act on the stored adapter and position.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.R;
import com.privalio.android.business.account.DeleteMemberPassengerResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

/**
 * Handles a successful delete response for the given position.
 */
class PassengerDeleteSuccessHandler implements rx.functions.Action1 {

    final PassengerAdapter adapter;
    final ProgressDialogFragment dialog;
    /**
     * Row index captured when the handler is built. It is not read here but reaches
     * DeleteDismissListener through this handler.
     */
    final int position;

    PassengerDeleteSuccessHandler(PassengerAdapter adapter, ProgressDialogFragment dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void call(Object o) {
        // The cast throws if the stream emits any other response type.
        onDeleteSuccess((DeleteMemberPassengerResponse) o);
    }

    public void onDeleteSuccess(DeleteMemberPassengerResponse response) {
        dialog.showSuccess(adapter.activity.getString(R.string.delete_success));
        // The item is removed only when this success dialog is dismissed.
        dialog.setDismissListener(new DeleteDismissListener(this));
    }

}
