/*
 * Completes the opening reveal of a new-contact form: when the reveal animation ends it hides the
 * reveal view and fades the form from transparent to opaque over 200 ms, reaching the fragment
 * through the runnable and its layout listener.
 */
package com.privalio.android.user.fragment;

import android.view.View;
import android.view.animation.Animation;

final class RevealFadeInListener implements Animation.AnimationListener {

	final RevealStartRunnable revealRunnable;

	RevealFadeInListener(RevealStartRunnable revealRunnable) {
		this.revealRunnable = revealRunnable;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		revealRunnable.layoutListener.fragment.revealView.setVisibility(View.GONE);
		revealRunnable.layoutListener.fragment.contentLayout.setVisibility(View.VISIBLE);
		revealRunnable.layoutListener.fragment.contentLayout.setAlpha(0.0f);
		revealRunnable.layoutListener.fragment.contentLayout.animate().alpha(1.0f).setDuration(200).start();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
