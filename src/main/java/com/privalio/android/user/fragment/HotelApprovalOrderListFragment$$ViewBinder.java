/*
 * Binds HotelApprovalOrderListFragment's views by id. The swipe layout, list and error text are
 * cast to their field types, the error area is kept as a plain View, and the retry text only gets
 * a click listener. unbind nulls the four fields and leaves that listener in place.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class HotelApprovalOrderListFragment$$ViewBinder<T extends HotelApprovalOrderListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing one of these ids fails binding with the given
    // description.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mLayoutSwipeRefresh'");
    target.mLayoutSwipeRefresh = finder.castView(view, R.id.swipeRefreshLayout, "field 'mLayoutSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = view;
    view = finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'");
    target.mErrorText = finder.castView(view, R.id.error_text, "field 'mErrorText'");
    view = finder.findRequiredView(source, R.id.retry_text, "method 'retry'");
    view.setOnClickListener(new HotelApprovalRetryClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mLayoutSwipeRefresh = null;
    target.mListView = null;
    target.mErrorLayout = null;
    target.mErrorText = null;
  }
}
