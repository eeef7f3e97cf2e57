/*
 * Marks the date bar as visible once its show animation finishes.
 */
package com.privalio.android.train.activity;

import android.animation.Animator;

import com.privalio.android.widget.AnimationEndAdapter;

class DateSpaceShowAnimator extends AnimationEndAdapter {

    final TrainListActivity activity;

    DateSpaceShowAnimator(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Until then the flag stays false, even while the bar is sliding in.
        activity.dateSpaceVisible = true;
    }
}
