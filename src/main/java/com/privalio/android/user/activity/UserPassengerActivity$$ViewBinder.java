/*
 * Wires UserPassengerActivity's views and click handlers through ButterKnife. bind looks up four
 * required views by id, casts them into the target's fields and attaches click listeners to the
 * add button and the search button. unbind clears the four view fields.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privalio.android.R;

public class UserPassengerActivity$$ViewBinder<T extends UserPassengerActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.passenger_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.passenger_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.button_floating_action, "field 'mFloatingBtn' and method 'addPassenger'");
    target.mFloatingBtn = finder.castView(view, R.id.button_floating_action, "field 'mFloatingBtn'");
    // The add button's listener gets both this binder and the target.
    view.setOnClickListener(new PassengerAddClickListener(this, target));
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'mSearchText'");
    target.mSearchText = finder.castView(view, R.id.search_text, "field 'mSearchText'");
    view = finder.findRequiredView(source, R.id.search_btn, "method 'search'");
    // DebouncingOnClickListener drops repeated clicks in quick succession, so one burst of taps
    // starts one search.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.search();
        }
      });
  }

  /**
   * Only the view fields are nulled, and the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mFloatingBtn = null;
    target.mRefreshLayout = null;
    target.mSearchText = null;
  }
}
