/*
 * Butter Knife binder for UserModifyLoginFragment. bind looks up each required view by id in the
 * source and casts it into the matching field. unbind sets those same seven fields back to null,
 * so the fields are only usable between the two calls.
 */
package com.privalio.android.user.fragment;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;
import com.privalio.android.widget.PaperButton;

public class UserModifyLoginFragment$$ViewBinder<T extends UserModifyLoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view must exist in the layout. findRequiredView fails with an error naming the field in
   * the quoted description when an id is missing. castView fails when the view's type does not
   * match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single view variable is reused, and each field is assigned right after its own lookup.
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.new_password_again, "field 'newPassword2'");
    target.newPassword2 = finder.castView(view, R.id.new_password_again, "field 'newPassword2'");
    view = finder.findRequiredView(source, R.id.old_password_input_layout, "field 'mOldPasswordInputLayout'");
    target.mOldPasswordInputLayout = finder.castView(view, R.id.old_password_input_layout, "field 'mOldPasswordInputLayout'");
    view = finder.findRequiredView(source, R.id.new_password_input_layout, "field 'mNewPasswordInputLayout'");
    target.mNewPasswordInputLayout = finder.castView(view, R.id.new_password_input_layout, "field 'mNewPasswordInputLayout'");
    view = finder.findRequiredView(source, R.id.new_password_again_input_layout, "field 'newPasswordAgainInputLayout'");
    target.newPasswordAgainInputLayout = finder.castView(view, R.id.new_password_again_input_layout, "field 'newPasswordAgainInputLayout'");
    view = finder.findRequiredView(source, R.id.modify_login_pwd_btn, "field 'modifyBtn'");
    target.modifyBtn = finder.castView(view, R.id.modify_login_pwd_btn, "field 'modifyBtn'");
  }

  /**
   * Releases the view references so the fragment no longer holds the old view hierarchy.
   */
  @Override public void unbind(T target) {
    target.oldPassword = null;
    target.newPassword = null;
    target.newPassword2 = null;
    target.mOldPasswordInputLayout = null;
    target.mNewPasswordInputLayout = null;
    target.newPasswordAgainInputLayout = null;
    target.modifyBtn = null;
  }
}
