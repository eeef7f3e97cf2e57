/*
 * Handles a successful phone number change by showing a success message in the progress dialog
 * fragment. It then attaches UserChangeTelDismissListener, so that closing the dialog saves the
 * number and finishes the activity.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.UpdateMobileByOldNumberResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

class UserChangeTelModifySuccessHandler implements rx.functions.Action1 {

    final UserChangeTelNumberActivity activity;
    final ProgressDialogFragment fragment;

    UserChangeTelModifySuccessHandler(UserChangeTelNumberActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onModifySuccess((UpdateMobileByOldNumberResponse) o);
    }

    public void onModifySuccess(UpdateMobileByOldNumberResponse response) {
        fragment.showSuccess(activity.getString(R.string.modify_tel_num_success));
        // The listener receives this handler and reaches the activity through it.
        fragment.setDismissListener(new UserChangeTelDismissListener(this));
    }
}
