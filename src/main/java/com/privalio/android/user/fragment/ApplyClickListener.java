/*
 * Sends taps on the bound view to ApplyChangeFragment.applay, with ButterKnife's
 * DebouncingOnClickListener dropping rapid repeat taps.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyClickListener extends DebouncingOnClickListener {
  final ApplyChangeFragment$$ViewBinder binder;
  final ApplyChangeFragment fragment;

  ApplyClickListener(ApplyChangeFragment$$ViewBinder binder,
      ApplyChangeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.applay();
  }
}
