/*
 * Receives the outcome of a save through the CorpCostLoader callback. On success it hands the
 * activity and the progress dialog to UserInfoModifyActivity.handleSaveSuccess. On failure it
 * shows the message in the dialog.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.user.api.CorpCostLoader;
import com.privalio.android.util.StringUtils;

class UserInfoSaveCallback implements CorpCostLoader.ResultCallback {
    final UserInfoModifyActivity activity;
    final ProgressDialogFragment dialogFragment;

    UserInfoSaveCallback(UserInfoModifyActivity activity, ProgressDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            UserInfoModifyActivity.handleSaveSuccess(this.activity, this.dialogFragment);
            return;
        }
        // For example, a failed result with an empty message shows the save_failed text, so the
        // dialog does not show a blank error.
        if (StringUtils.isEmpty(message)) {
            message = this.activity.getString(R.string.save_failed);
        }
        this.dialogFragment.showError(message);
    }
}
