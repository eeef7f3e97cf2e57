/*
 * Click handler that the generated view binder attaches to the detail page's back control; a click
 * that passes ButterKnife's debounce of rapid repeat clicks calls toListPage on the bound
 * fragment.
 */
package com.privalio.android.train.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ListPageClickListener extends DebouncingOnClickListener {
  final TrainDetailFragment resource;
  final TrainDetailFragment$$ViewBinder binder;

  ListPageClickListener(TrainDetailFragment$$ViewBinder binder, TrainDetailFragment resource) {
    this.binder = binder;
    this.resource = resource;
  }

  @Override public void doClick(View view) {
    resource.toListPage();
  }
}
