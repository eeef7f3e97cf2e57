/*
 * Click handler created by ParkPicFragment$$ViewBinder. Debounced taps on the bound view are
 * forwarded to the fragment's backBtn.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ParkPicBackClickListener extends DebouncingOnClickListener {
    private final ParkPicFragment$$ViewBinder binder;
    private final ParkPicFragment fragment;

    ParkPicBackClickListener(ParkPicFragment$$ViewBinder parkPicFragment$$ViewBinder, ParkPicFragment parkPicFragment) {
        binder = parkPicFragment$$ViewBinder;
        fragment = parkPicFragment;
    }

    @Override public void doClick(View view) {
        fragment.backBtn();
    }
}
