/*
 * Sets mImageView from the layout and attaches a click listener to the back view. unbind clears
 * only mImageView, since the back view has no field.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class ParkPicFragment$$ViewBinder<T extends ParkPicFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.back_setting, "method 'backBtn'");
    view.setOnClickListener(new ParkPicBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
