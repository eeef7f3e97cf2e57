package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

/**
 * ButterKnife binder for the parking booking form. bind looks up every required view in the
 * source, failing on any missing one, and casts the ones that have a target field. Views that are
 * both fields and tap targets get the cast and a listener; click-only views get just a listener.
 * Every listener receives this binder and the target. unbind nulls the six fields but removes no
 * listeners.
 */
public class ParkingActivity$$ViewBinder<T extends ParkingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flight_number, "field 'fltNumEdit'");
    target.fltNumEdit = finder.castView(view, R.id.flight_number, "field 'fltNumEdit'");
    view = finder.findRequiredView(source, R.id.reserve_address, "field 'terminalBuildingText'");
    target.terminalBuildingText = finder.castView(view, R.id.reserve_address, "field 'terminalBuildingText'");
    // canton is both the region label field and the region picker button, so the same view is cast
    // and then given a listener; reserve_park_time and cost_center_info follow the same pattern.
    view = finder.findRequiredView(source, R.id.canton, "field 'regionShortText' and method 'addCarRegion'");
    target.regionShortText = finder.castView(view, R.id.canton, "field 'regionShortText'");
    view.setOnClickListener(new AddCarRegionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.driver_car_plate, "field 'carNumEdit'");
    target.carNumEdit = finder.castView(view, R.id.driver_car_plate, "field 'carNumEdit'");
    view = finder.findRequiredView(source, R.id.reserve_park_time, "field 'parkTimeText' and method 'setDateAndTime'");
    target.parkTimeText = finder.castView(view, R.id.reserve_park_time, "field 'parkTimeText'");
    view.setOnClickListener(new DateTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cost_center_info, "field 'costText' and method 'setDefaultCost'");
    target.costText = finder.castView(view, R.id.cost_center_info, "field 'costText'");
    view.setOnClickListener(new DefaultCostClickListener(this, target));
    // The flight search, terminal row and submit views are click-only and are never stored in the
    // target.
    view = finder.findRequiredView(source, R.id.dynamic_search_btn, "method 'getAirportWithFliNum'");
    view.setOnClickListener(new AirportFlightClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_item_linear_layout, "method 'selectTerminalBuilding'");
    view.setOnClickListener(new SelectBuildingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.fltNumEdit = null;
    target.terminalBuildingText = null;
    target.regionShortText = null;
    target.carNumEdit = null;
    target.parkTimeText = null;
    target.costText = null;
  }
}
