/*
 * Binds FlightContactorActivity's views through ButterKnife's Finder. The contact list is looked
 * up and cast into its field. The done button gets an ActionClickListener built from this binder
 * and the target. Unbinding clears only the list field and leaves the button's listener in place.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class FlightContactorActivity$$ViewBinder<T extends FlightContactorActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_list, "field 'mListViewFlightContactor'");
    target.mListViewFlightContactor = finder.castView(view, R.id.contact_list, "field 'mListViewFlightContactor'");
    // findRequiredView fails with the given description when the layout has no such id, so a
    // missing done button stops binding here.
    view = finder.findRequiredView(source, R.id.done_btn, "method 'action'");
    view.setOnClickListener(new ActionClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mListViewFlightContactor = null;
  }
}
