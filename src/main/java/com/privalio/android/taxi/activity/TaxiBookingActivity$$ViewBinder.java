/*
 * Butter Knife binder for TaxiBookingActivity: bind looks up each required view by id in source,
 * stores typed ones in the activity's fields and attaches click listeners, and unbind nulls the
 * same fields. The description strings only label the view in the error raised when its id is
 * missing from the layout.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import com.privalio.android.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TaxiBookingActivity$$ViewBinder<T extends TaxiBookingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's type, so a layout view of another class fails here rather than
    // at first use.
    view = finder.findRequiredView(source, R.id.taxi_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.taxi_map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.taxi_center_marker, "field 'mImageViewCenter'");
    target.mImageViewCenter = finder.castView(view, R.id.taxi_center_marker, "field 'mImageViewCenter'");
    view = finder.findRequiredView(source, R.id.taxi_from_address, "field 'mTvFromAddress' and method 'toAddressView'");
    target.mTvFromAddress = finder.castView(view, R.id.taxi_from_address, "field 'mTvFromAddress'");
    // Both address views get the same listener class; toAddressView in the activity tells start
    // from destination by the tapped view's id.
    view.setOnClickListener(new BookingAddressClickListener(this, target));
    view = finder.findRequiredView(source, R.id.taxi_to_address, "field 'mTvToAddress' and method 'toAddressView'");
    target.mTvToAddress = finder.castView(view, R.id.taxi_to_address, "field 'mTvToAddress'");
    view.setOnClickListener(new BookingAddressClickListener(this, target));
    view = finder.findRequiredView(source, R.id.search_result_view, "field 'mLayoutSearchList'");
    target.mLayoutSearchList = view;
    view = finder.findRequiredView(source, R.id.taxi_city_view, "field 'mTvCityView' and method 'cityView'");
    target.mTvCityView = finder.castView(view, R.id.taxi_city_view, "field 'mTvCityView'");
    view.setOnClickListener(new BookingCityClickListener(this, target));
    view = finder.findRequiredView(source, R.id.search_text, "field 'mEditSearchView'");
    target.mEditSearchView = finder.castView(view, R.id.search_text, "field 'mEditSearchView'");
    view = finder.findRequiredView(source, R.id.search_recyclerView, "field 'searchRecyclerView'");
    target.searchRecyclerView = finder.castView(view, R.id.search_recyclerView, "field 'searchRecyclerView'");
    view = finder.findRequiredView(source, R.id.booking_btn, "field 'toFillOrderButton' and method 'toFillOrder'");
    target.toFillOrderButton = view;
    view.setOnClickListener(new BookingFillOrderClickListener(this, target));
    // The search button and action layout get listeners but no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.search_btn, "method 'submit'");
    view.setOnClickListener(new BookingSubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.taxi_btn_layout, "method 'action'");
    view.setOnClickListener(new BookingActionClickListener(this, target));
  }

  /**
   * Listeners set in bind stay attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.mImageViewCenter = null;
    target.mTvFromAddress = null;
    target.mTvToAddress = null;
    target.mLayoutSearchList = null;
    target.mTvCityView = null;
    target.mEditSearchView = null;
    target.searchRecyclerView = null;
    target.toFillOrderButton = null;
  }
}
