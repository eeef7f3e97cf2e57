/*
 * Waits for the edit fragment's content view to be laid out, removes itself so it fires only once,
 * and then posts the reveal animation to the view's message queue.
 */
package com.privalio.android.fragment;

import android.os.Build;
import android.view.ViewTreeObserver;

final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PassengerEditFragment fragment;

    LayoutReadyListener(PassengerEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The removal method was renamed at Jelly Bean, and older releases have only the older
        // spelling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            fragment.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        AnimateInRunnable anim = new AnimateInRunnable(LayoutReadyListener.this);
        fragment.contentView.postDelayed(anim, 0L);
    }
}
