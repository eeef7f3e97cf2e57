/*
 * Each constant builds a new animator for the given view from ObjectAnimator keyframes.
 * ViewAnimatorBuilder calls create and then sets the duration and delay, so the keyframes are
 * spread evenly over whatever duration it chooses.
 */
package com.privalio.android.widget.viewAnimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The attention animations ViewAnimatorBuilder can play on a view.
 */
public enum Techniques {

    /** Shrinks a little, then wiggles at a slightly larger size, and settles. */
    Tada {
        @Override
        Animator create(View target) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f),
                    ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f),
                    ObjectAnimator.ofFloat(target, "rotation", 0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 0f));
            return set;
        }
    },

    /** Drops in from above its place, fading in, and bounces to rest. */
    BounceInDown {
        @Override
        Animator create(View target) {
            // Starts far enough up to be past the parent's top edge, using the larger of the
            // view's height and its bottom edge; top 200 and height 50 give -250.
            float from = -Math.max(target.getHeight(), target.getTop() + target.getHeight());
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(target, "translationY", from, 30f, -10f, 0f));
            return set;
        }
    };

    abstract Animator create(View target);
}
