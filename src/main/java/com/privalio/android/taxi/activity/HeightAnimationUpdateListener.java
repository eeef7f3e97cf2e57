/*
 * Applies each frame of an integer ValueAnimator to the index activity's content height.
 */
package com.privalio.android.taxi.activity;

import android.animation.ValueAnimator;

class HeightAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final TaxiIndexActivity activity;

    HeightAnimationUpdateListener(TaxiIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires int values, such as those from ValueAnimator.ofInt. Float values would
        // throw.
        int currentHeight = (Integer) valueAnimator.getAnimatedValue();
        activity.layoutParams.height = currentHeight;
        // requestLayout makes the new height take effect on the next layout pass.
        activity.contentView.requestLayout();
    }
}
