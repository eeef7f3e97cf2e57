/*
 * Binds HotelModifyPassengerFragment's four form views by id and attaches click listeners to the
 * cost centre row and the submit button. Those two views have no field, so unbind nulls only the
 * four field references and leaves the listeners in place on the views.
 */
package com.privalio.android.hotel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class HotelModifyPassengerFragment$$ViewBinder<T extends HotelModifyPassengerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_passenger_name, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.user_passenger_name, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.user_passenger_phone, "field 'mobileEdit'");
    target.mobileEdit = finder.castView(view, R.id.user_passenger_phone, "field 'mobileEdit'");
    view = finder.findRequiredView(source, R.id.message_title_btn, "field 'smsSwitch'");
    target.smsSwitch = finder.castView(view, R.id.message_title_btn, "field 'smsSwitch'");
    view = finder.findRequiredView(source, R.id.cost_info_sector, "field 'costCenterText'");
    target.costCenterText = finder.castView(view, R.id.cost_info_sector, "field 'costCenterText'");
    // Found only to attach the listener for method 'seclectCost'; the view itself is not stored.
    view = finder.findRequiredView(source, R.id.cost_center_layout, "method 'seclectCost'");
    view.setOnClickListener(new SelectCostClickListener(this, target));
    view = finder.findRequiredView(source, R.id.passenger_submit_btn, "method 'submit'");
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.nameEdit = null;
    target.mobileEdit = null;
    target.smsSwitch = null;
    target.costCenterText = null;
  }
}
