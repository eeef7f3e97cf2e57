/*
 * Binds HotelSearchActivity's six TextView fields and its six click handlers to views in the given
 * source. bind must run before any of those fields is used. Each lookup is required, and the
 * quoted description names the field or method in the error if the view is missing. unbind clears
 * only the view fields. The click listeners set on the views stay in place.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class HotelSearchActivity$$ViewBinder<T extends HotelSearchActivity> implements ViewBinder<T> {
  /**
   * Each field is found and then cast under the same id, so the layout must have a view of the
   * field's type at that id.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_city, "field 'cityText'");
    target.cityText = finder.castView(view, R.id.user_city, "field 'cityText'");
    view = finder.findRequiredView(source, R.id.in_date, "field 'checkInText'");
    target.checkInText = finder.castView(view, R.id.in_date, "field 'checkInText'");
    view = finder.findRequiredView(source, R.id.out_date, "field 'checkOutText'");
    target.checkOutText = finder.castView(view, R.id.out_date, "field 'checkOutText'");
    view = finder.findRequiredView(source, R.id.nights, "field 'nightsText'");
    target.nightsText = finder.castView(view, R.id.nights, "field 'nightsText'");
    view = finder.findRequiredView(source, R.id.star_view, "field 'starBtn'");
    target.starBtn = finder.castView(view, R.id.star_view, "field 'starBtn'");
    view = finder.findRequiredView(source, R.id.hotel_address, "field 'locationAddress'");
    target.locationAddress = finder.castView(view, R.id.hotel_address, "field 'locationAddress'");
    // Each click listener gets this binder and the target, and the quoted text names the submit
    // method it stands for.
    view = finder.findRequiredView(source, R.id.type_layout_city, "method 'submit1'");
    view.setOnClickListener(new SearchSubmit1Listener(this, target));
    view = finder.findRequiredView(source, R.id.search_date_layout, "method 'submit2'");
    view.setOnClickListener(new SearchSubmit2Listener(this, target));
    view = finder.findRequiredView(source, R.id.star_layout, "method 'submit3'");
    view.setOnClickListener(new SearchSubmit3Listener(this, target));
    view = finder.findRequiredView(source, R.id.my_address_layout, "method 'submit4'");
    view.setOnClickListener(new SearchSubmit4Listener(this, target));
    view = finder.findRequiredView(source, R.id.call_service, "method 'submit5'");
    view.setOnClickListener(new SearchSubmit5Listener(this, target));
    view = finder.findRequiredView(source, R.id.search_btn, "method 'submit6'");
    view.setOnClickListener(new SearchSubmit6Listener(this, target));
  }

  /**
   * Nulls the six view fields so the activity no longer holds its views. The listeners set in bind
   * are not touched.
   */
  @Override public void unbind(T target) {
    target.cityText = null;
    target.checkInText = null;
    target.checkOutText = null;
    target.nightsText = null;
    target.starBtn = null;
    target.locationAddress = null;
  }
}
