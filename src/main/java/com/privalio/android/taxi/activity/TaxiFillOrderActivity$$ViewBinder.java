/*
 * Butter Knife binder for TaxiFillOrderActivity: bind finds each required view, casts it into the
 * activity's field and wires clicks to the activity's methods, and unbind clears every field it
 * set. Most clicks go through anonymous debouncing listeners that call the target directly, while
 * the cost-center layout uses FillOrderCostClickListener. Both address views call openSearch with
 * the tapped view, the only thing that tells the two calls apart.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import com.privalio.android.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class TaxiFillOrderActivity$$ViewBinder<T extends TaxiFillOrderActivity> implements ViewBinder<T> {
  /**
   * target is final so the anonymous listeners can capture it; they keep calling it on clicks for
   * as long as the views hold them.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taxi_from_address, "field 'mTvFromAddress' and method 'openSearch'");
    target.mTvFromAddress = finder.castView(view, R.id.taxi_from_address, "field 'mTvFromAddress'");
    // Debounced, so a burst of taps opens at most one search.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.openSearch(v);
        }
      });
    view = finder.findRequiredView(source, R.id.taxi_to_address, "field 'mTvToAddress' and method 'openSearch'");
    target.mTvToAddress = finder.castView(view, R.id.taxi_to_address, "field 'mTvToAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.openSearch(v);
        }
      });
    // showDatePicker and the other no-argument handlers ignore which view was clicked.
    view = finder.findRequiredView(source, R.id.order_time, "field 'mTvOrderTime' and method 'showDatePicker'");
    target.mTvOrderTime = finder.castView(view, R.id.order_time, "field 'mTvOrderTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.showDatePicker();
        }
      });
    view = finder.findRequiredView(source, R.id.taxi_car_type, "field 'mTvTaxiType' and method 'pickCarLevel'");
    target.mTvTaxiType = finder.castView(view, R.id.taxi_car_type, "field 'mTvTaxiType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.pickCarLevel();
        }
      });
    // The price view is both a stored field and the trigger for showPriceDetail.
    view = finder.findRequiredView(source, R.id.taxi_price, "field 'mTvTaxiDidiPrice' and method 'showPriceDetail'");
    target.mTvTaxiDidiPrice = finder.castView(view, R.id.taxi_price, "field 'mTvTaxiDidiPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.showPriceDetail();
        }
      });
    // The switch gets no listener here; the activity reads it through the field.
    view = finder.findRequiredView(source, R.id.pay_type_switch, "field 'mCostSwitch'");
    target.mCostSwitch = finder.castView(view, R.id.pay_type_switch, "field 'mCostSwitch'");
    // Stored as a plain View since the field needs no cast.
    view = finder.findRequiredView(source, R.id.cost_center_layout, "field 'mCostCenterLayout' and method 'costLayout'");
    target.mCostCenterLayout = view;
    view.setOnClickListener(new FillOrderCostClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cost_center_info, "field 'mTvCostCenterInfo'");
    target.mTvCostCenterInfo = finder.castView(view, R.id.cost_center_info, "field 'mTvCostCenterInfo'");
    // Debounced like the rest, so a fast double tap calls submit once.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitButton' and method 'submit'");
    target.mSubmitButton = finder.castView(view, R.id.submit_btn, "field 'mSubmitButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.submit();
        }
      });
    // The search panel views are bound for field access only.
    view = finder.findRequiredView(source, R.id.search_result_view, "field 'mLayoutSearchList'");
    target.mLayoutSearchList = view;
    view = finder.findRequiredView(source, R.id.taxi_city_view, "field 'mTvCityView' and method 'showCityList'");
    target.mTvCityView = finder.castView(view, R.id.taxi_city_view, "field 'mTvCityView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.showCityList();
        }
      });
    view = finder.findRequiredView(source, R.id.search_text, "field 'mEditSearchView'");
    target.mEditSearchView = finder.castView(view, R.id.search_text, "field 'mEditSearchView'");
    view = finder.findRequiredView(source, R.id.search_recyclerView, "field 'searchRecyclerView'");
    target.searchRecyclerView = finder.castView(view, R.id.search_recyclerView, "field 'searchRecyclerView'");
  }

  /**
   * Nulls exactly the thirteen fields set in bind; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvFromAddress = null;
    target.mTvToAddress = null;
    target.mTvOrderTime = null;
    target.mTvTaxiType = null;
    target.mTvTaxiDidiPrice = null;
    target.mCostSwitch = null;
    target.mCostCenterLayout = null;
    target.mTvCostCenterInfo = null;
    target.mSubmitButton = null;
    target.mLayoutSearchList = null;
    target.mTvCityView = null;
    target.mEditSearchView = null;
    target.searchRecyclerView = null;
  }
}
