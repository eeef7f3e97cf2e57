/*
 * Animation listener tied to one LoadingFragment; showErrorMessage attaches it to the alpha
 * fade-in of the error text.
 */
package com.privalio.android.fragment;

import android.animation.Animator;

import com.privalio.android.widget.AnimationEndAdapter;

class ErrorTextAnimListener extends AnimationEndAdapter {

    final LoadingFragment fragment;

    ErrorTextAnimListener(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
