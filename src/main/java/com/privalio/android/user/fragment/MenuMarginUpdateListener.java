/*
 * Applies each frame of UserInfoFragment's bounce animation to the menu's top margin, reassigning
 * the shared layout params.
 */
package com.privalio.android.user.fragment;

import android.animation.ValueAnimator;

class MenuMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final UserInfoFragment fragment;

    MenuMarginUpdateListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator is created with ValueAnimator.ofInt, so the animated value is an Integer.
        fragment.menuParams.setMargins(0, (Integer)animation.getAnimatedValue(), 0, 0);
        // Setting the params again requests a new layout; changing the margin on the params object
        // alone does not.
        fragment.menuLayout.setLayoutParams(fragment.menuParams);
    }
}
