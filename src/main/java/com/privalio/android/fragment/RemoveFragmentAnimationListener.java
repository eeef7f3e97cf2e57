/*
 * Removes the edit fragment from its manager when its exit animation ends, so the fragment stays
 * in place until the animation has played.
 */
package com.privalio.android.fragment;

import android.view.animation.Animation;

final class RemoveFragmentAnimationListener implements Animation.AnimationListener {
    final PassengerEditFragment fragment;

    RemoveFragmentAnimationListener(PassengerEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where commit would throw.
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //do nothing
    }
}
