/*
 * Binds HotelBusinessListFragment's annotated fields to views in its layout and clears them again.
 * bind looks up each id as a required view and casts it where the field type is narrower than
 * View. The retry text also gets a click listener that receives this binder and the target. unbind
 * sets all five fields to null, so the fragment keeps no views after its view is torn down.
 */
package com.privalio.android.hotel.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class HotelBusinessListFragment$$ViewBinder<T extends HotelBusinessListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.businessitem, "field 'mBusinessList'");
    target.mBusinessList = finder.castView(view, R.id.businessitem, "field 'mBusinessList'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = view;
    view = finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'");
    target.mErrorText = finder.castView(view, R.id.error_text, "field 'mErrorText'");
    view = finder.findRequiredView(source, R.id.retry_text, "field 'mRetryText' and method 'retry'");
    target.mRetryText = finder.castView(view, R.id.retry_text, "field 'mRetryText'");
    view.setOnClickListener(new HotelBusinessRetryClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mBusinessList = null;
    target.mLoadingView = null;
    target.mErrorLayout = null;
    target.mErrorText = null;
    target.mRetryText = null;
  }
}
