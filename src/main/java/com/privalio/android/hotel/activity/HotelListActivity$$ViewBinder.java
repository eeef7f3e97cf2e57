/*
 * Binds HotelListActivity's four filter buttons, filter bar, empty view, search result layout and
 * suggestion list by id. It attaches one click listener to each button, for the methods named in
 * the descriptions: submit1, selectStar, location and payType. findRequiredView fails with the
 * quoted field and method names when an id is missing from the layout. unbind clears every field
 * that bind set.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class HotelListActivity$$ViewBinder<T extends HotelListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.price_view, "field 'mSortBtn' and method 'submit1'");
    target.mSortBtn = finder.castView(view, R.id.price_view, "field 'mSortBtn'");
    view.setOnClickListener(new HotelListSubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.star_view, "field 'mStarBtn' and method 'selectStar'");
    target.mStarBtn = finder.castView(view, R.id.star_view, "field 'mStarBtn'");
    view.setOnClickListener(new HotelListStarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.type_layout_canton, "field 'mLocationBtn' and method 'location'");
    target.mLocationBtn = finder.castView(view, R.id.type_layout_canton, "field 'mLocationBtn'");
    view.setOnClickListener(new HotelListLocationClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_view, "field 'mPayTypeBtn' and method 'payType'");
    target.mPayTypeBtn = finder.castView(view, R.id.pay_view, "field 'mPayTypeBtn'");
    view.setOnClickListener(new HotelListPayTypeClickListener(this, target));
    // mFilterBar and mSearchListLayout are assigned as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'mFilterBar'");
    target.mFilterBar = view;
    view = finder.findRequiredView(source, R.id.null_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.null_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.search_result_view, "field 'mSearchListLayout'");
    target.mSearchListLayout = view;
    view = finder.findRequiredView(source, R.id.search_recyclerView, "field 'mSuggestionView'");
    target.mSuggestionView = finder.castView(view, R.id.search_recyclerView, "field 'mSuggestionView'");
  }

  /**
   * The fields are cleared so the activity no longer holds the views. The listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.mSortBtn = null;
    target.mStarBtn = null;
    target.mLocationBtn = null;
    target.mPayTypeBtn = null;
    target.mFilterBar = null;
    target.mEmptyView = null;
    target.mSearchListLayout = null;
    target.mSuggestionView = null;
  }
}
