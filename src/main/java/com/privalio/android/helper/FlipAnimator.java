/*
 * Plays a card-flip transition between two views as one sequence of five animators, about 380 ms
 * in total. The back view turns edge-on over 190 ms and is hidden, then the front view starts
 * edge-on from the other side, is made visible, and turns flat over 190 ms.
 */
package com.privalio.android.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class FlipAnimator {
    public static void flip(View backView, View frontView) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator backObjectAnimator1 = ObjectAnimator.ofFloat(backView, "rotationY", 90).setDuration(190);
        ObjectAnimator backObjectAnimator2 = ObjectAnimator.ofInt(backView, "visibility", View.GONE).setDuration(0);
        // The front view is set to -90 before it is made visible, so it never appears at its old
        // angle; the "visibility" animators use the views' setVisibility with zero duration.
        ObjectAnimator frontObjectAnimator1 = ObjectAnimator.ofFloat(frontView, "rotationY", -90).setDuration(0);
        ObjectAnimator frontObjectAnimator2 = ObjectAnimator.ofInt(frontView, "visibility", View.VISIBLE).setDuration(0);
        ObjectAnimator frontObjectAnimator3 = ObjectAnimator.ofFloat(frontView, "rotationY", 0).setDuration(190);

        animatorSet.playSequentially(backObjectAnimator1, backObjectAnimator2, frontObjectAnimator1, frontObjectAnimator2, frontObjectAnimator3);
        animatorSet.start();
    }
}
