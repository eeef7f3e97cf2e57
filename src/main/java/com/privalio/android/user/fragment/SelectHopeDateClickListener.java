/*
 * Click listener that the view binder creates for ApplyChangeFragment. A click calls the
 * fragment's seclectHopeDate, and rapid repeat clicks are debounced.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectHopeDateClickListener extends DebouncingOnClickListener {
  final ApplyChangeFragment$$ViewBinder binder;
  final ApplyChangeFragment fragment;

  SelectHopeDateClickListener(ApplyChangeFragment$$ViewBinder binder, ApplyChangeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.seclectHopeDate();
  }
}
