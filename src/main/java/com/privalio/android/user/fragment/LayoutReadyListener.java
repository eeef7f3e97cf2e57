package com.privalio.android.user.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * One-shot listener that starts the reveal once the layout has been measured.
 */
final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final EditContactsFragment fragment;

	LayoutReadyListener(EditContactsFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// gotta remove listener so the callback isnt called again
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			fragment.revealLayout.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		} else {
			fragment.revealLayout.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		}
		// post the reveal animation instead of starting it here
		fragment.revealLayout.postDelayed(new RevealStartRunnable(this), 0);
	}

}
