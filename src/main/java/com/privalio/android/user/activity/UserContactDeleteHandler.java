/*
 * Handles a successful contact delete: the progress dialog fragment shows a success message, and
 * once it is dismissed UserContactDeleteDismissListener hides the list and shows the loading view.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.DeleteMemberPassengerResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

class UserContactDeleteHandler implements rx.functions.Action1 {

    final UserContactActivity activity;
    final ProgressDialogFragment fragment;

    UserContactDeleteHandler(UserContactActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onDeleteSuccess((DeleteMemberPassengerResponse) o);
    }

    public void onDeleteSuccess(DeleteMemberPassengerResponse obj) {
        fragment.showSuccess(activity.getString(R.string.delete_success));
        fragment.setDismissListener(new UserContactDeleteDismissListener(this));
    }
}
