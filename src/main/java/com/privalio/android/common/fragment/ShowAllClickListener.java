package com.privalio.android.common.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener the view binder attaches to the show-all button. Extending ButterKnife's
 * debouncing listener filters rapid repeat clicks, and each accepted click calls showAllGroup.
 */
class ShowAllClickListener extends DebouncingOnClickListener {
  final ApprovalGroupFragment$$ViewBinder binder;
  final ApprovalGroupFragment fragment;

  ShowAllClickListener(ApprovalGroupFragment$$ViewBinder binder, ApprovalGroupFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.showAllGroup();
  }
}
