/*
 * Runs when the passenger fragment confirms. It reveals the content view, the page indicator and
 * the bottom bar of the activity, then restores the list.
 */
package com.privalio.android.common;

import android.view.View;

import com.privalio.android.common.fragment.SelectPassengerFragment;

class SelectPolicyLoadedCallback implements SelectPassengerFragment.OnConfirmListener {
    final SelectPolicyActivity activity;

    SelectPolicyLoadedCallback(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The three views are made visible before restoreList runs.
        activity.contentView.setVisibility(View.VISIBLE);
        activity.pageIndicator.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.restoreList();
    }
}
