/*
 * Click handler created by ApplyChangeFragment$$ViewBinder. DebouncingOnClickListener drops repeat
 * taps that arrive before the next frame and calls doClick, which forwards each accepted tap to
 * the fragment's seclectHopeAirLine.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyChangeClickListener extends DebouncingOnClickListener {
    private final ApplyChangeFragment$$ViewBinder binder;
    private final ApplyChangeFragment fragment;

    ApplyChangeClickListener(ApplyChangeFragment$$ViewBinder applyChangeFragment$$ViewBinder, ApplyChangeFragment applyChangeFragment) {
        binder = applyChangeFragment$$ViewBinder;
        fragment = applyChangeFragment;
    }

    @Override public void doClick(View view) {
        fragment.seclectHopeAirLine();
    }
}
