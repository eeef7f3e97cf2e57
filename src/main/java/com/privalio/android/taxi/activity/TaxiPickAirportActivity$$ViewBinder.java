package com.privalio.android.taxi.activity;

import android.view.View;

import com.privalio.android.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TaxiPickAirportActivity$$ViewBinder<T extends TaxiPickAirportActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.sliding_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.search_result_view, "field 'mLayoutSearchList'");
    target.mLayoutSearchList = view;
    view = finder.findRequiredView(source, R.id.taxi_city_view, "field 'mTvCityView' and method 'cityView'");
    target.mTvCityView = finder.castView(view, R.id.taxi_city_view, "field 'mTvCityView'");
    view.setOnClickListener(new CityViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.taxi_search_marker, "field 'mIvSearchMarker'");
    target.mIvSearchMarker = finder.castView(view, R.id.taxi_search_marker, "field 'mIvSearchMarker'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'mEditSearchView'");
    target.mEditSearchView = finder.castView(view, R.id.search_text, "field 'mEditSearchView'");
    view = finder.findRequiredView(source, R.id.search_recyclerView, "field 'searchRecyclerView'");
    target.searchRecyclerView = finder.castView(view, R.id.search_recyclerView, "field 'searchRecyclerView'");
    view = finder.findRequiredView(source, R.id.taxi_airport_panel, "field 'mLayoutAirportList'");
    target.mLayoutAirportList = view;
    view = finder.findRequiredView(source, R.id.taxi_airport_city, "field 'mTvAirportCity' and method 'airportCityView'");
    target.mTvAirportCity = finder.castView(view, R.id.taxi_airport_city, "field 'mTvAirportCity'");
    view.setOnClickListener(new AirportCityViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.taxi_airport_marker, "field 'mIvAirportSearchMarker'");
    target.mIvAirportSearchMarker = finder.castView(view, R.id.taxi_airport_marker, "field 'mIvAirportSearchMarker'");
    view = finder.findRequiredView(source, R.id.taxi_airport_search, "field 'mTvAirportSearch'");
    target.mTvAirportSearch = finder.castView(view, R.id.taxi_airport_search, "field 'mTvAirportSearch'");
    view = finder.findRequiredView(source, R.id.taxi_list, "field 'mRecViewAirportList'");
    target.mRecViewAirportList = finder.castView(view, R.id.taxi_list, "field 'mRecViewAirportList'");
    view = finder.findRequiredView(source, R.id.city_list_layout, "field 'cityListLayout'");
    target.cityListLayout = finder.castView(view, R.id.city_list_layout, "field 'cityListLayout'");
    view = finder.findRequiredView(source, R.id.city_recycle, "field 'cityRecyclerView'");
    target.cityRecyclerView = finder.castView(view, R.id.city_recycle, "field 'cityRecyclerView'");
    view = finder.findRequiredView(source, R.id.city_index, "field 'cityIndexView'");
    target.cityIndexView = finder.castView(view, R.id.city_index, "field 'cityIndexView'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.mViewPager = null;
    target.mLayoutSearchList = null;
    target.mTvCityView = null;
    target.mIvSearchMarker = null;
    target.mEditSearchView = null;
    target.searchRecyclerView = null;
    target.mLayoutAirportList = null;
    target.mTvAirportCity = null;
    target.mIvAirportSearchMarker = null;
    target.mTvAirportSearch = null;
    target.mRecViewAirportList = null;
    target.cityListLayout = null;
    target.cityRecyclerView = null;
    target.cityIndexView = null;
  }
}
