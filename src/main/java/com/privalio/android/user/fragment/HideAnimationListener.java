/*
 * Ends the closing reveal started by hideWithReveal: when the animation finishes it removes the
 * fragment, allowing state loss so removal still works after the activity saved state.
 */
package com.privalio.android.user.fragment;

import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {

	final EditContactsFragment fragment;

	HideAnimationListener(EditContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.getFragmentManager().beginTransaction()
				.remove(fragment).commitAllowingStateLoss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
