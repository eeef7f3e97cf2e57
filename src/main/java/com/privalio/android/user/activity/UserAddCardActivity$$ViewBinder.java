/*
 * Binds the add-card screen's type spinner and number field to a UserAddCardActivity and wires its
 * submit tap. A missing or wrongly typed view fails binding with the quoted description; unbind
 * clears both fields.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class UserAddCardActivity$$ViewBinder<T extends UserAddCardActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_type_list, "field 'mCardTypeSpinner'");
    target.mCardTypeSpinner = finder.castView(view, R.id.card_type_list, "field 'mCardTypeSpinner'");
    view = finder.findRequiredView(source, R.id.user_card_number, "field 'mCardNumberEdit'");
    target.mCardNumberEdit = finder.castView(view, R.id.user_card_number, "field 'mCardNumberEdit'");
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'saveCard'");
    // The submit listener is built from the binder and the target.
    view.setOnClickListener(new UserAddCardClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mCardTypeSpinner = null;
    target.mCardNumberEdit = null;
  }
}
