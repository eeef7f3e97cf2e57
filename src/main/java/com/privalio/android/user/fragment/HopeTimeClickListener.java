/*
 * Debounced click handler that calls seclectHopeTime on its ApplyChangeFragment.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HopeTimeClickListener extends DebouncingOnClickListener {
    final ApplyChangeFragment$$ViewBinder binder;
    final ApplyChangeFragment fragment;

    HopeTimeClickListener(ApplyChangeFragment$$ViewBinder binder, ApplyChangeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.seclectHopeTime();
    }
}
