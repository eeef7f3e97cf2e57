/*
 * Success step of a contact delete in SelectContactActivity: the progress dialog from
 * deleteContact switches to a success message, and removal of the row at the stored position waits
 * for ListDismissListener when that dialog closes.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.DeleteMemberPassengerResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

/**
 * A contact was deleted: the dialog says so, and when it closes the row leaves the list.
 */
class DeleteMemberCallback implements Action1<DeleteMemberPassengerResponse> {
    final SelectContactActivity activity;
    final ProgressDialogFragment fragment;
    /**
     * The row index taken when delete was tapped; it reaches ListDismissListener together with
     * this callback.
     */
    final int position;

    DeleteMemberCallback(SelectContactActivity activity, ProgressDialogFragment fragment, int position) {
        this.activity = activity;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void call(DeleteMemberPassengerResponse response) {
        fragment.showSuccess(activity.getString(R.string.delete_success));
        fragment.setDismissListener(new ListDismissListener(this));
    }
}
