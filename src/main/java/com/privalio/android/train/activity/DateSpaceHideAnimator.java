/*
 * Records that the date bar is hidden once its hide animation ends.
 */
package com.privalio.android.train.activity;

import android.animation.Animator;

import com.privalio.android.widget.AnimationEndAdapter;

/**
 * 动画结束后
 */
class DateSpaceHideAnimator extends AnimationEndAdapter {

    final TrainListActivity activity;

    DateSpaceHideAnimator(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Set only at the end, so the flag stays true while the bar is still animating out.
        activity.dateSpaceVisible = false;
    }
}
