/*
 * Copies the views of the canton list layout into HotelCantonListFragment's fields by id and
 * attaches a click listener, built from this binder and the fragment, to the retry text. unbind
 * nulls the same five fields so the fragment drops its view references once its view is gone.
 */
package com.privalio.android.hotel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class HotelCantonListFragment$$ViewBinder<T extends HotelCantonListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.businessitem, "field 'mCantonList'");
    target.mCantonList = finder.castView(view, R.id.businessitem, "field 'mCantonList'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = view;
    view = finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'");
    target.mErrorText = finder.castView(view, R.id.error_text, "field 'mErrorText'");
    // The description names both the field and the method because this one view fills mRetryText
    // and also gets the click listener below.
    view = finder.findRequiredView(source, R.id.retry_text, "field 'mRetryText' and method 'retry'");
    target.mRetryText = finder.castView(view, R.id.retry_text, "field 'mRetryText'");
    view.setOnClickListener(new HotelCantonRetryClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mCantonList = null;
    target.mLoadingView = null;
    target.mErrorLayout = null;
    target.mErrorText = null;
    target.mRetryText = null;
  }
}
