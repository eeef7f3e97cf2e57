/*
 * Connects the login screen's views to a LoginActivity. bind looks up each required view by id in
 * source, stores six of them in the target's fields and attaches debounced click listeners that
 * call the target's handler methods. unbind clears those six fields, while the click listeners
 * stay on the views.
 */
package com.privalio.android;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when a view with the id is not in the layout; the quoted text names the
   * field or method that needed it.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_user_name, "field 'mEditUser'");
    target.mEditUser = finder.castView(view, R.id.edit_user_name, "field 'mEditUser'");
    view = finder.findRequiredView(source, R.id.edit_passwd, "field 'mEditPassword'");
    target.mEditPassword = finder.castView(view, R.id.edit_passwd, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.name_input_layout, "field 'mNameInputLayout'");
    target.mNameInputLayout = finder.castView(view, R.id.name_input_layout, "field 'mNameInputLayout'");
    view = finder.findRequiredView(source, R.id.password_input_layout, "field 'mPasswordInputLayout'");
    target.mPasswordInputLayout = finder.castView(view, R.id.password_input_layout, "field 'mPasswordInputLayout'");
    // The application view is looked up once and used twice: it is stored in a field and also gets
    // a click handler.
    view = finder.findRequiredView(source, R.id.application, "field 'application' and method 'toApplication'");
    target.application = finder.castView(view, R.id.application, "field 'application'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.toApplication();
        }
      });
    view = finder.findRequiredView(source, R.id.contain_layout, "field 'containLayout'");
    target.containLayout = view;
    // The service phone, welcome, login and forgotten-password views are only given click handlers
    // and are never stored in fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.service_phone, "method 'callService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.callService();
        }
      });
    view = finder.findRequiredView(source, R.id.welcome, "method 'setUrl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.setUrl();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'doLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.doLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.forget_passwd, "method 'showDialog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.showDialog();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mEditUser = null;
    target.mEditPassword = null;
    target.mNameInputLayout = null;
    target.mPasswordInputLayout = null;
    target.application = null;
    target.containLayout = null;
  }
}
