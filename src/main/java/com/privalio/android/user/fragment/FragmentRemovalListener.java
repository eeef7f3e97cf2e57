/*
 * Animation listener that removes an AddAddressFragment from its fragment manager when the
 * animation ends, so the fragment stays on screen for the whole animation.
 */
package com.privalio.android.user.fragment;

import android.view.animation.Animation;

class FragmentRemovalListener implements Animation.AnimationListener {
    final AddAddressFragment fragment;

    FragmentRemovalListener(AddAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {}
    @Override
    public void onAnimationEnd(Animation animation) {
        // commitAllowingStateLoss lets the removal proceed even if the animation ends after the
        // activity saved its state, where commit would throw IllegalStateException.
        fragment.getFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
    }
    @Override
    public void onAnimationRepeat(Animation animation) {}
}
