/*
 * Listens to the reveal animation started by AnimateInRunnable. When it ends, hides the
 * placeholder for passenger type 2 and fades the fragment's fade-in view from transparent to
 * opaque over 200 ms.
 */
package com.privalio.android.fragment;

import android.view.View;
import android.view.animation.Animation;

final class FadeInAnimationListener implements Animation.AnimationListener {
    final AnimateInRunnable runnable;

    FadeInAnimationListener(AnimateInRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation anim) {
        //do nothing
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        if (runnable.layoutListener.fragment.passengerType == 2) {
            runnable.layoutListener.fragment.placeholderView.setVisibility(View.GONE);
        }
        // The view is made visible at alpha 0 first so the fade starts from fully transparent
        // rather than flashing in.
        runnable.layoutListener.fragment.fadeInView.setVisibility(View.VISIBLE);
        runnable.layoutListener.fragment.fadeInView.setAlpha(0.0f);
        runnable.layoutListener.fragment.fadeInView.animate().alpha(1.0f).setDuration(200).start();
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
        //do nothing
    }
}
