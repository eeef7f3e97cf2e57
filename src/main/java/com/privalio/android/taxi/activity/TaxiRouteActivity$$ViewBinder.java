/*
 * Binds the taxi route screen's views into the fields of a TaxiRouteActivity instance and clears
 * them again. bind looks up each view by its resource id and assigns it to the matching field, in
 * declaration order. The message and call views also get click listeners. unbind nulls the same
 * twelve fields so the activity no longer holds the view tree. Every lookup is required, so a
 * layout missing any of these ids fails in bind instead of leaving a field null.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import com.privalio.android.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TaxiRouteActivity$$ViewBinder<T extends TaxiRouteActivity> implements ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws when the id is absent, and castView throws when the view
   * is not of the field's type. The quoted description only names the field in that error message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taxi_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.taxi_map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.driver_name, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driver_name, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.driver_phone, "field 'driverCarPhone'");
    target.driverCarPhone = finder.castView(view, R.id.driver_phone, "field 'driverCarPhone'");
    view = finder.findRequiredView(source, R.id.driver_car_plate, "field 'driverCarPlate'");
    target.driverCarPlate = finder.castView(view, R.id.driver_car_plate, "field 'driverCarPlate'");
    view = finder.findRequiredView(source, R.id.taxi_car_type, "field 'driverCarModel'");
    target.driverCarModel = finder.castView(view, R.id.taxi_car_type, "field 'driverCarModel'");
    view = finder.findRequiredView(source, R.id.number, "field 'driverCarId'");
    target.driverCarId = finder.castView(view, R.id.number, "field 'driverCarId'");
    view = finder.findRequiredView(source, R.id.star_view, "field 'driverStar'");
    target.driverStar = finder.castView(view, R.id.star_view, "field 'driverStar'");
    view = finder.findRequiredView(source, R.id.image, "field 'driverImage'");
    target.driverImage = finder.castView(view, R.id.image, "field 'driverImage'");
    // driverMessage and driverPhone are declared as plain View, so no cast is needed. Each gets a
    // listener built from this binder and the target, which is how taps reach the activity's
    // methods of the same names.
    view = finder.findRequiredView(source, R.id.message, "field 'driverMessage' and method 'driverMessage'");
    target.driverMessage = view;
    view.setOnClickListener(new DriverMessageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.call_driver, "field 'driverPhone' and method 'driverPhone'");
    target.driverPhone = view;
    view.setOnClickListener(new DriverPhoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tips, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.duration, "field 'mTvRoute'");
    target.mTvRoute = finder.castView(view, R.id.duration, "field 'mTvRoute'");
  }

  /**
   * Nulls exactly the fields bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.driverName = null;
    target.driverCarPhone = null;
    target.driverCarPlate = null;
    target.driverCarModel = null;
    target.driverCarId = null;
    target.driverStar = null;
    target.driverImage = null;
    target.driverMessage = null;
    target.driverPhone = null;
    target.mTvTips = null;
    target.mTvRoute = null;
  }
}
