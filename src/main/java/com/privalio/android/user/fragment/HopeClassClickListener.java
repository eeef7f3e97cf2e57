/*
 * Click handler built on ButterKnife's DebouncingOnClickListener, which filters rapid repeat
 * clicks; each accepted click is forwarded to the ApplyChangeFragment's seclectHopeClass.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HopeClassClickListener extends DebouncingOnClickListener {

    final ApplyChangeFragment$$ViewBinder binder;
    final ApplyChangeFragment fragment;

    HopeClassClickListener(ApplyChangeFragment$$ViewBinder applyChangeFragment$$ViewBinder,
                           ApplyChangeFragment applyChangeFragment) {
        binder = applyChangeFragment$$ViewBinder;
        fragment = applyChangeFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.seclectHopeClass();
    }
}
