/*
 * Finishes the new-address reveal started by RevealRunnable, reaching the fragment through
 * RevealRunnable and then LayoutListener.
 */
package com.privalio.android.user.fragment;

import android.view.View;
import android.view.animation.Animation;

class RevealAnimationListener implements Animation.AnimationListener {

    final RevealRunnable starter;

    RevealAnimationListener(RevealRunnable revealRunnable) {
        starter = revealRunnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the reveal ends, the overlay goes away and the form fades from fully transparent to
        // opaque over 200 ms; setting alpha to 0 first stops the form from appearing at full
        // opacity before the fade.
        starter.listener.fragment.revealView.setVisibility(View.GONE);
        starter.listener.fragment.scrollView.setVisibility(View.VISIBLE);
        starter.listener.fragment.scrollView.setAlpha(0f);
        starter.listener.fragment.scrollView.animate().alpha(1f).setDuration(200).start();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
