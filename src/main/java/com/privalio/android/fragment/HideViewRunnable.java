/*
 * Hides the date picker fragment's error view and clears the tipShown flag that goes with it.
 */
package com.privalio.android.fragment;

import android.view.View;

class HideViewRunnable implements Runnable {
    final DatePickerFragment owner;

    HideViewRunnable(DatePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.errorView.setVisibility(View.GONE);
        owner.tipShown = false;
    }
}
