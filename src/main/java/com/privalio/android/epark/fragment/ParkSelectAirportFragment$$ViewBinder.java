/*
 * Binds the airport picker's five views by id using ButterKnife's required lookups, so a layout
 * missing any of them fails at bind time. The airport and terminal headers also get listeners that
 * call showAirportLayout and showBuildingLayout. unbind nulls all five fields; the fragment's
 * setters test a view for null before touching it.
 */
package com.privalio.android.epark.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class ParkSelectAirportFragment$$ViewBinder<T extends ParkSelectAirportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_airport, "field 'airportText' and method 'showAirportLayout'");
    target.airportText = finder.castView(view, R.id.park_airport, "field 'airportText'");
    view.setOnClickListener(new ShowAirportClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_terminal, "field 'buildingText' and method 'showBuildingLayout'");
    target.buildingText = finder.castView(view, R.id.park_terminal, "field 'buildingText'");
    view.setOnClickListener(new ShowBuildingClickListener(this, target));
    // The airport list, the index view and the terminal container are bound as fields only. Their
    // clicks and touches are wired by the fragment itself.
    view = finder.findRequiredView(source, R.id.recyclerView_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.city_index, "field 'indexView'");
    target.indexView = finder.castView(view, R.id.city_index, "field 'indexView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'terminalList'");
    target.terminalList = finder.castView(view, R.id.list_view, "field 'terminalList'");
  }

  @Override public void unbind(T target) {
    target.airportText = null;
    target.buildingText = null;
    target.mRecyclerView = null;
    target.indexView = null;
    target.terminalList = null;
  }
}
