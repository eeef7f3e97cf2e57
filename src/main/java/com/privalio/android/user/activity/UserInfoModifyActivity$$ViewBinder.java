/*
 * Connects UserInfoModifyActivity's annotated views to its layout and routes five click targets to
 * the activity's methods. bind finds each id in source, casts it where the field is a specific
 * view type and stores it on target. unbind nulls the seven fields, while the attached listeners
 * stay on the views.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class UserInfoModifyActivity$$ViewBinder<T extends UserInfoModifyActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so each of these views
    // must be in the layout.
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_birthday, "field 'mBirthDay'");
    target.mBirthDay = finder.castView(view, R.id.user_birthday, "field 'mBirthDay'");
    view = finder.findRequiredView(source, R.id.card_list, "field 'mCardList'");
    target.mCardList = finder.castView(view, R.id.card_list, "field 'mCardList'");
    view = finder.findRequiredView(source, R.id.user_costCenter, "field 'defaultCostCenter'");
    target.defaultCostCenter = finder.castView(view, R.id.user_costCenter, "field 'defaultCostCenter'");
    // This view is both a field and the trigger for setDefaultCost, so one lookup serves both and
    // its description names each.
    view = finder.findRequiredView(source, R.id.cost_center_info_layout, "field 'mCostCenterLayout' and method 'setDefaultCost'");
    // Stored without castView because the field is typed as a plain View.
    target.mCostCenterLayout = view;
    view.setOnClickListener(new UserInfoModifyDefaultCostClickListener(this, target));
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = view;
    view = finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'");
    target.mErrorText = finder.castView(view, R.id.error_text, "field 'mErrorText'");
    // The birthday row, add-card view, reload button and submit button are only click targets and
    // get no field.
    view = finder.findRequiredView(source, R.id.user_birthday_layout, "method 'birthDate'");
    view.setOnClickListener(new UserInfoModifyBirthDateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.add_card_view, "method 'addCard'");
    view.setOnClickListener(new UserInfoModifyAddCardClickListener(this, target));
    view = finder.findRequiredView(source, R.id.reload, "method 'reload'");
    view.setOnClickListener(new UserInfoModifyReloadClickListener(this, target));
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    view.setOnClickListener(new UserInfoModifySubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mUserName = null;
    target.mBirthDay = null;
    target.mCardList = null;
    target.defaultCostCenter = null;
    target.mCostCenterLayout = null;
    target.mErrorLayout = null;
    target.mErrorText = null;
  }
}
