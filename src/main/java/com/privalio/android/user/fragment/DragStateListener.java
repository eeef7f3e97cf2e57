/*
 * Links pull-to-refresh on the fragment's DragFrameLayout to its menu and progress ring. While
 * dragging, the menu's top margin follows the drag offset and the ring fills in proportion. On
 * release the menu bounces back, and a full ring triggers a user info reload.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.widget.DragFrameLayout;

class DragStateListener implements DragFrameLayout.OnDragChangedListener {
    final UserInfoFragment fragment;

    DragStateListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragChanged(int state, float offset) {
        // 2: dragging
        if(state == 2) {
            fragment.menuParams.setMargins(0, fragment.menuTopMargin + (int)offset, 0, 0);
            fragment.menuLayout.setLayoutParams(fragment.menuParams);

            // progress is the fraction of the layout's maximum drag; for example, offset 48 with a
            // maximum of 50 gives 0.96, which is not above the snap threshold.
            float progress = offset / fragment.dragLayout.getMaxDragValue();
            // Values above 0.96 snap to 1.0, so a drag slightly short of the maximum still counts
            // as complete in the release check below.
            fragment.progressView.setProgress(progress > 0.96f ? 1.0f:progress);
        }
        // 1: released
        if(state == 1) {
            fragment.animateMenuMargin();

            // Only a completely filled ring starts a reload; any partial drag just clears the
            // ring.
            if(fragment.progressView.getProgress() < 1.0f){
                fragment.progressView.resetProgress();
            } else {
                fragment.progressView.startSpinning();
                // The spinner keeps running until a load callback fades the progress view, and
                // that fade's end calls stopSpinning.
                fragment.loadUserInfo();
            }
        }
    }
}
