/*
 * Animation listener tied to one LoadingFragment; showErrorByCode attaches it to the combined
 * fade-in set of the error views.
 */
package com.privalio.android.fragment;

import android.animation.Animator;

import com.privalio.android.widget.AnimationEndAdapter;

class LoadingAnimListener extends AnimationEndAdapter {

    final LoadingFragment fragment;

    LoadingAnimListener(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
