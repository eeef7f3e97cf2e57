/*
 * Runs when the pick-up time success dialog closes: it marks the time as modified and writes the
 * new time into mTvGetCarTime.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;

import com.privalio.android.util.DateUtils;

class ModifyTakingTimeDismissListener implements DialogInterface.OnDismissListener {
    final ModifyTakingTimeCallback callback;

    ModifyTakingTimeDismissListener(ModifyTakingTimeCallback modifyTakingTimeCallback) {
        this.callback = modifyTakingTimeCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.callback.activity.timeModified = true;
        // The text is getCarDate reformatted through DateUtils parse and format, then a space,
        // then getCarTime.
        this.callback.activity.mTvGetCarTime.setText(DateUtils.formatDate(DateUtils.parseDate(this.callback.activity.getCarDate)) + " " + this.callback.activity.getCarTime);
        this.callback.activity.updateViews();
    }
}
