/*
 * Once posted by the layout listener, starts the 350 ms opening reveal at the fragment's reveal
 * origin and hands the fade-in step to RevealFadeInListener.
 */
package com.privalio.android.user.fragment;

final class RevealStartRunnable implements Runnable {

	final LayoutReadyListener layoutListener;

	RevealStartRunnable(LayoutReadyListener layoutListener) {
		this.layoutListener = layoutListener;
	}

	@Override
	public void run() {
		layoutListener.fragment.revealLayout.show(layoutListener.fragment.revealX, layoutListener.fragment.revealY, 350,
				new RevealFadeInListener(this));
	}

}
