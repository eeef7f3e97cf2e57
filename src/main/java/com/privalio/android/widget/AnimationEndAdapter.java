/*
 * Makes onAnimationEnd abstract, so subclasses must implement it while the other Animator
 * callbacks keep their empty defaults.
 */
package com.privalio.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener for callers that only care about the end of an animation.
 */
public abstract class AnimationEndAdapter extends AnimatorListenerAdapter {

    @Override
    public abstract void onAnimationEnd(Animator animation);
}
