/*
 * ButterKnife view binder for QuerySuggestionsAdapter.ViewHolder: bind looks up the two text
 * views, the container and the image view by id, and unbind clears all four fields.
 */
package com.privalio.android.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class QuerySuggestionsAdapter$ViewHolder$$ViewBinder<T extends QuerySuggestionsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'mTextView1'");
    target.mTextView1 = finder.castView(view, R.id.text1, "field 'mTextView1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mTextView2'");
    target.mTextView2 = finder.castView(view, R.id.text2, "field 'mTextView2'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
    // The container field is a plain View, so no cast is needed.
    target.mLayoutContainer = view;
    view = finder.findRequiredView(source, R.id.passenger_name, "field 'mImageView'");
    // The id passenger_name is bound to the ImageView field mImageView.
    target.mImageView = finder.castView(view, R.id.passenger_name, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mLayoutContainer = null;
    target.mImageView = null;
  }
}
