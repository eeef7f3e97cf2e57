/*
 * Runs when UserInfoFragment's progress fade finishes. It stops the spinner and restores full
 * opacity, so the ring is idle and visible for the next pull-to-refresh.
 */
package com.privalio.android.user.fragment;

import android.animation.Animator;

import com.privalio.android.widget.AnimationEndAdapter;

class ProgressFadeListener extends AnimationEndAdapter {
    final UserInfoFragment fragment;

    ProgressFadeListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.progressView.stopSpinning();
        // fadeProgressView animates alpha down to 0.2, so without this reset the next drag would
        // show a dim ring.
        fragment.progressView.setAlpha(1.0f);
    }
}
