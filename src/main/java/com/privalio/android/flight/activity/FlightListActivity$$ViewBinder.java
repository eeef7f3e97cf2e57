/*
 * Binds FlightListActivity's date strip scroll view, its date bar, its spacer and its filter
 * button. The filter, sort and calendar buttons get click listeners. The filter and sort listeners
 * are built from this binder and the target, while the calendar goes through a debouncing
 * listener. Unbinding clears the four fields but leaves the listeners on the views.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privalio.android.R;

public class FlightListActivity$$ViewBinder<T extends FlightListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.date_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.date_layout, "field 'dateBar'");
    target.dateBar = finder.castView(view, R.id.date_layout, "field 'dateBar'");
    view = finder.findRequiredView(source, R.id.space, "field 'mDateSpace'");
    // The spacer is kept as a plain View, so no cast is needed.
    target.mDateSpace = view;
    // The filter button is bound both as a field and as a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.filter_btn, "field 'filterButton' and method 'filterBtnOnClick'");
    target.filterButton = finder.castView(view, R.id.filter_btn, "field 'filterButton'");
    view.setOnClickListener(new FilterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sort_btn, "method 'sortOn'");
    view.setOnClickListener(new SortClickListener(this, target));
    view = finder.findRequiredView(source, R.id.calendar_btn, "method 'showDatePicker'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.showDatePicker();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.dateBar = null;
    target.mDateSpace = null;
    target.filterButton = null;
  }
}
