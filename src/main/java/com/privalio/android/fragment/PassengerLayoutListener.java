/*
 * Starts the passenger form's reveal animation after the first layout pass: it removes itself,
 * then posts a RevealRunnable 50 ms later.
 */
package com.privalio.android.fragment;

import android.view.ViewTreeObserver;

import com.privalio.android.widget.RevealLayout;

class PassengerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserAddPassengerFragment owner;
    final RevealLayout layout;

    PassengerLayoutListener(UserAddPassengerFragment owner, RevealLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layout passes do not post the reveal again.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        layout.postDelayed(new RevealRunnable(this), 50);
    }
}
