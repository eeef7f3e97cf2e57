/*
 * Binds LoadingFragment's view fields from its inflated layout and wires the retry and
 * service-phone click listeners; unbind clears the same fields again.
 */
package com.privalio.android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privalio.android.R;
import com.privalio.android.widget.LoadingView;

public class LoadingFragment$$ViewBinder<T extends LoadingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the given description when the id is missing from the
        // layout, and castView converts the found view to the field's type.
        target.mLoadingView = finder.castView((View) finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'"), R.id.loading_view, "field 'mLoadingView'");
        target.mTVError = finder.castView((View) finder.findRequiredView(source, R.id.error_text, "field 'mTVError'"), R.id.error_text, "field 'mTVError'");
        View view;
        // One lookup feeds both the field and the click listener, so the listener lands on the
        // same view the field refers to.
        view = (View) finder.findRequiredView(source, R.id.retry_text, "field 'mTVRetry' and method 'onClick'");
        target.mTVRetry = finder.castView(view, R.id.retry_text, "field 'mTVRetry'");
        view.setOnClickListener(new LoadingRetryClickListener(this, target));
        // mViewAndLayout is a plain View, so no cast step is needed.
        target.mViewAndLayout = finder.findRequiredView(source, R.id.and_layout, "field 'mViewAndLayout'");
        view = finder.findRequiredView(source, R.id.service_phone, "field 'mTvServicePhone' and method 'onServicePhone'");
        target.mTvServicePhone = finder.castView(view, R.id.service_phone, "field 'mTvServicePhone'");
        view.setOnClickListener(new LoadingServicePhoneClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mLoadingView = null;
        target.mTVError = null;
        target.mTVRetry = null;
        target.mViewAndLayout = null;
        target.mTvServicePhone = null;
    }
}
