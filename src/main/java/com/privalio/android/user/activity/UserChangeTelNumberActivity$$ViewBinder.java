/*
 * Connects UserChangeTelNumberActivity's annotated fields and click methods to the views of its
 * inflated layout. bind finds each id in source, casts it to the field's type and stores it on
 * target, then attaches click listeners that reach target's getCode and submit. unbind clears only
 * the stored fields.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class UserChangeTelNumberActivity$$ViewBinder<T extends UserChangeTelNumberActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'mEditMobile'");
    target.mEditMobile = finder.castView(view, R.id.edit_mobile, "field 'mEditMobile'");
    view = finder.findRequiredView(source, R.id.mobile_input_layout, "field 'mMobileInputLayout'");
    target.mMobileInputLayout = finder.castView(view, R.id.mobile_input_layout, "field 'mMobileInputLayout'");
    view = finder.findRequiredView(source, R.id.validity_code, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.validity_code, "field 'mEditCode'");
    view = finder.findRequiredView(source, R.id.validity_layout, "field 'mCodeInputLayout'");
    target.mCodeInputLayout = finder.castView(view, R.id.validity_layout, "field 'mCodeInputLayout'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mPagerBtnGetCode' and method 'getCode'");
    target.mPagerBtnGetCode = finder.castView(view, R.id.btn_get_code, "field 'mPagerBtnGetCode'");
    view.setOnClickListener(new UserChangeTelGetCodeClickListener(this, target));
    // The submit button is never stored in a field, so it only gets a listener and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    view.setOnClickListener(new UserChangeTelSubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mEditMobile = null;
    target.mMobileInputLayout = null;
    target.mEditCode = null;
    target.mCodeInputLayout = null;
    target.mPagerBtnGetCode = null;
  }
}
