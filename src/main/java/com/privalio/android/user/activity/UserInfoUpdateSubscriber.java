/*
 * Success callback for the user info update. It shows the modify-success text in the progress
 * dialog and attaches a dismiss listener that carries the response, so caching the data and
 * closing the screen wait until the dialog is dismissed.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class UserInfoUpdateSubscriber implements Action1 {
    final UserInfoModifyActivity activity;
    final ProgressDialogFragment dialogFragment;

    UserInfoUpdateSubscriber(UserInfoModifyActivity activity, ProgressDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void call(Object t) {
        handleUpdateSuccess((UserInfoResponse) t);
    }

    public void handleUpdateSuccess(UserInfoResponse model) {
        this.dialogFragment.showSuccess(this.activity.getString(R.string.modify_personal_info_success));
        // The response model passes to UserInfoUpdateDismissListener, which saves it to the cache
        // when the dialog closes.
        this.dialogFragment.setDismissListener(new UserInfoUpdateDismissListener(this, model));
    }
}
