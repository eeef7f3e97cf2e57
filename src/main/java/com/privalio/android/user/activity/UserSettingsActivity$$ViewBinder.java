/*
 * Connects UserSettingsActivity to its layout. bind looks up three TextViews and stores them in
 * the target's fields. It also attaches click listeners to the back, update, logout and language
 * views, each built with this binder and the target. unbind clears the three field references.
 */
package com.privalio.android.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class UserSettingsActivity$$ViewBinder<T extends UserSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source. The quoted text names the field
    // or method in that error. castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.version_text, "field 'mTvVersionText'");
    target.mTvVersionText = finder.castView(view, R.id.version_text, "field 'mTvVersionText'");
    view = finder.findRequiredView(source, R.id.current_language, "field 'mTvCurrentLanguage'");
    target.mTvCurrentLanguage = finder.castView(view, R.id.current_language, "field 'mTvCurrentLanguage'");
    view = finder.findRequiredView(source, R.id.update_version, "field 'mTvUpdateVersion'");
    target.mTvUpdateVersion = finder.castView(view, R.id.update_version, "field 'mTvUpdateVersion'");
    view = finder.findRequiredView(source, R.id.back_setting, "method 'onBack'");
    view.setOnClickListener(new UserSettingsBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.update, "method 'checkUpdate'");
    view.setOnClickListener(new UserSettingsCheckUpdateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.logout, "method 'exit'");
    view.setOnClickListener(new UserSettingsExitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.select_language, "method 'changeLanguage'");
    view.setOnClickListener(new UserSettingsChangeLanguageClickListener(this, target));
  }

  /**
   * Only the three fields are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvVersionText = null;
    target.mTvCurrentLanguage = null;
    target.mTvUpdateVersion = null;
  }
}
