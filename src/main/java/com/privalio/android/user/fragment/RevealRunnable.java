/*
 * Opens revealLayout from the fragment's reveal point over 350 ms, with a RevealAnimationListener
 * that shows the form when the animation ends.
 */
package com.privalio.android.user.fragment;

class RevealRunnable implements Runnable {

    final LayoutListener listener;

    RevealRunnable(LayoutListener layoutListener) {
        listener = layoutListener;
    }

    @Override
    public void run() {
        // 从设定的坐标展开
        listener.fragment.revealLayout.show(listener.fragment.revealX,
                listener.fragment.revealY, 350, new RevealAnimationListener(this));
    }
}
