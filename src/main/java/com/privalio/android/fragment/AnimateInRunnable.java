/*
 * Reveals the edit fragment's content view from its stored revealX/revealY point with a duration
 * of 400, and attaches a fade-in listener for the end of that animation.
 */
package com.privalio.android.fragment;

final class AnimateInRunnable implements Runnable {
    final LayoutReadyListener layoutListener;

    AnimateInRunnable(LayoutReadyListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void run() {
        layoutListener.fragment.contentView.show(layoutListener.fragment.revealX, layoutListener.fragment.revealY, 400, new FadeInAnimationListener(AnimateInRunnable.this));
    }
}
